/*
 * Opens My Coupons through its route and checks that the three status tabs carry counts (used 1,
 * unused 0, expired 1) and that each status page lists its own coupons. The test then taps the
 * title bar's right text and expects the redeem-code screen. The page helper gathers the rows of
 * every MyCouponListFragment whose KEY_TYPE argument equals the requested type, so pages are
 * picked by that argument and not by pager position.
 */
package com.solletia.mall.coupon;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.mall.MallTestSupport;
import com.solletia.mall.R;
import com.solletia.mall.coupon.ui.activity.ExchangeWithPasswordActivity;
import com.solletia.mall.coupon.ui.activity.MyCouponActivity;
import com.solletia.mall.coupon.ui.fragment.MyCouponListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券：三个状态的 tab 带张数，每页列出该状态的券；“兑换密令”打开兑换页
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class MyCouponActivityTest {
    private BackendServer mBackend;

    @Before
    public void setUp() throws Exception {
        mBackend = MallTestSupport.startBackend();
        MallTestSupport.signIn(mBackend, "13800000000");
    }

    @After
    public void tearDown() {
        MallTestSupport.stop(mBackend);
    }

    @Test
    public void listsCouponsByStatus() {
        JHRoute.start("/mall/coupon/MyCouponActivity");
        MyCouponActivity activity = MallTestSupport.follow(MyCouponActivity.class);
        // Tab labels join the status and its count; one label is awaited because the counts come
        // from the backend, and the others are then asserted directly.
        MallTestSupport.waitFor(() -> MallTestSupport.shows(activity, "已使用 1"));
        assertTrue(MallTestSupport.shows(activity, "未使用 0"));
        assertTrue(MallTestSupport.shows(activity, "已过期 1"));

        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Jumping to the last item without animation makes the pager build the pages around it, so
        // the rows of types 1 and 2 can be counted.
        pager.setCurrentItem(2, false);
        MallTestSupport.waitFor(() -> page(activity, 1).size() == 1 && page(activity, 2).size() == 1);
        assertTrue(MallTestSupport.find(page(activity, 1).get(0), "贝贝母婴满199减20") != null);
        assertTrue(MallTestSupport.find(page(activity, 2).get(0), "童趣超市满500减50") != null);
        // The type 0 page yields no rows, which matches the unused count of 0.
        assertTrue(page(activity, 0).isEmpty());

        // The title bar's first right text view is the redeem entry, and follow fails unless that
        // activity was started.
        activity.mTitleBar.getRightFirstTextView().performClick();
        MallTestSupport.follow(ExchangeWithPasswordActivity.class);
    }

    /** 某一状态页（KEY_TYPE）列表里的各行 */
    private static List<View> page(MyCouponActivity activity, int type) {
        // The rows of all fragments with the matching type are collected into one list.
        List<View> rows = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Relies on every MyCouponListFragment having arguments with KEY_TYPE, and on its view
            // already existing.
            if (f instanceof MyCouponListFragment && f.getArguments().getInt("KEY_TYPE") == type) {
                RecyclerView rv = f.getView().findViewById(R.id.rv_data);
                // Only rows currently attached to the RecyclerView are counted, not the adapter's
                // item count; rows not laid out yet are missing until the list draws them.
                for (int i = 0; i < rv.getChildCount(); i++) {
                    rows.add(rv.getChildAt(i));
                }
            }
        }
        return rows;
    }
}
