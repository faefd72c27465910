/*
 * Opens the no-filter store list by route with couponId 6 and checks which stores the
 * BackendServer returns for that coupon. Each test waits for 安心月子会所 to show. The second test then
 * deletes that store from the backend's stores table and triggers a pull-to-refresh, expecting its
 * row to go away. The backend is started without signing in and is stopped through
 * HomeTestSupport.
 */
package com.solletia.storelist;

import static com.solletia.home.HomeTestSupport.find;
import static com.solletia.home.HomeTestSupport.follow;
import static com.solletia.home.HomeTestSupport.shows;
import static com.solletia.home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.solletia.R;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.component.widgets.pullrefresh.PtrFrameLayout;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.home.HomeTestSupport;
import com.solletia.storelist.nofilterlist.NoFilterStoreListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 现金券适用门店（券详情带 couponId 打开）：商家券只列出发券的那家店。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class NoFilterStoreListTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = HomeTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        HomeTestSupport.stop(backend);
    }

    @Test
    public void storeCouponListsItsStore() {
        // 券详情的“适用门店”就这样打开
        JHRoute.start("/app/storelist/NoFilterStoreListActivity", "couponId", 6L);
        NoFilterStoreListActivity page = follow(NoFilterStoreListActivity.class);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        waitFor(() -> shows(list, "安心月子会所"));
        // The adapter count is one more than the number of stores, so an itemCount of 2 means
        // exactly one store is listed.
        assertEquals(1, list.getAdapter().getItemCount() - 1);
    }

    @Test
    public void refreshWithNoStoreLeftClearsTheList() {
        JHRoute.start("/app/storelist/NoFilterStoreListActivity", "couponId", 6L);
        NoFilterStoreListActivity page = follow(NoFilterStoreListActivity.class);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        waitFor(() -> shows(list, "安心月子会所"));

        // 那家店下线了，用户下拉刷新：列表里不再有它
        backend.store().table("stores").removeIf(st -> "5".equals(st.get("storeId").getAsString()));
        ((PtrFrameLayout) page.findViewById(R.id.rf_layout)).autoRefresh();
        // Passes once the row is either gone from the list's views or still present but not shown;
        // either case counts as cleared.
        waitFor(() -> {
            TextView store = find(list, "安心月子会所");
            return store == null || !store.isShown();
        });
    }
}
