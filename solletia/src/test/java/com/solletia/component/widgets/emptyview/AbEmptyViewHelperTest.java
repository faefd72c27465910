/*
 * Exercises AbEmptyViewHelper in two ways. The first test works directly on a bare list view
 * inside a FrameLayout and switches between the empty, error and data results through endRefresh.
 * It reuses one empty view for all three calls, so its text and visibility are checked after each
 * switch. The second test runs end to end against a local BackendServer: it opens the trial center
 * by link and a store goods list through ARouter, then waits for each screen's empty-state text.
 * It relies on HomeTestSupport to start the backend, follow each started activity and poll the
 * main looper.
 */
package com.solletia.component.widgets.emptyview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.activities.tryoutcenter.view.TrialCenterActivity;
import com.solletia.backend.BackendServer;
import com.solletia.component.basiclib.R;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.home.HomeTestSupport;
import com.solletia.mall.MallTestSupport;
import com.solletia.mall.goods.ui.activity.NewGoodsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

/** 空页面：有数据显示列表，没数据显示空页面，出错显示错误页面且点击重试；列表页滚动布局里的缺省容器中也能显示空页面。 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class AbEmptyViewHelperTest {

    @Test
    public void emptyErrorAndDataStates() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        View list = new View(activity);
        parent.addView(list);
        // The helper is given the list view; the empty view it builds is placed in the list's
        // parent, as the first assertion checks.
        AbEmptyViewHelper helper = new AbEmptyViewHelper(list, activity);
        helper.setEmptyViewData("暂无收藏", 0);
        // This is a one-slot array so the lambda can count clicks; it must be exactly 1 after the
        // single click below.
        final int[] retries = {0};
        helper.setNetWorkErrorView(v -> retries[0]++);

        // An empty list with no error selects the empty state: the list becomes GONE and the
        // configured text shows.
        helper.endRefresh(Collections.emptyList(), null, null);
        View empty = helper.getBaseEmptyView().getView();
        assertSame(parent, empty.getParent());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("暂无收藏", ((TextView) empty.findViewById(R.id.tv_base_empty)).getText().toString());

        // A non-null error switches the same view to the network error string, and a click on it
        // calls the listener set above.
        helper.endRefresh(null, new RuntimeException("断网"), null);
        assertEquals(activity.getString(R.string.base_empty_net_error), ((TextView) empty.findViewById(R.id.tv_base_empty)).getText().toString());
        empty.performClick();
        assertEquals(1, retries[0]);

        // Any non-empty list with no error hides the empty view and makes the list visible again.
        helper.endRefresh(Arrays.asList("a"), null, null);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());
    }

    /** 空列表：试用中心的“试用预告”、没有商品的门店商品列表，空页面放进滚动布局里的缺省容器显示 */
    @Test
    public void emptyListsShowTheirEmptyView() throws Exception {
        // Starting the backend also saves city 1 as the current city and re-enables ButterKnife
        // clicks, before any screen is opened.
        BackendServer backend = HomeTestSupport.startBackend();
        CiwHelper.startActivity("ybs://muying/get-try-list");
        TrialCenterActivity trials = HomeTestSupport.follow(TrialCenterActivity.class);
        HomeTestSupport.waitFor(() -> MallTestSupport.shows(trials, "试用预告"));
        // Clicking this tab label switches the trial center to a list whose empty text the next
        // wait expects.
        MallTestSupport.find(trials.getWindow().getDecorView(), "试用预告").performClick();
        HomeTestSupport.waitFor(() -> MallTestSupport.shows(trials, "暂无数据"));

        // Store id 999 is passed with is_from_store set to true; the test expects this store's
        // goods list to show its own empty text.
        ARouter.getInstance().build("/mall/goods/newGoodsList").withBoolean("is_from_store", true)
                .withLong("store_id", 999L).withLong("product_cate_id", 0L).withInt("cate_type", 0).navigation();
        NewGoodsListActivity goods = HomeTestSupport.follow(NewGoodsListActivity.class);
        HomeTestSupport.waitFor(() -> MallTestSupport.shows(goods, "暂无内容"));
        HomeTestSupport.stop(backend);
    }
}
