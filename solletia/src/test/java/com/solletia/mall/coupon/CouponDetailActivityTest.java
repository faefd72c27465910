package com.solletia.mall.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.mall.MallTestSupport;
import com.solletia.mall.R;
import com.solletia.mall.coupon.ui.activity.CouponDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 优惠券详情按路由打开（coupon_id）：显示券名、面额与适用商家；领取后重新加载，显示已领取的券号
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class CouponDetailActivityTest {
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
    public void showsCouponAndClaimsIt() {
        JHRoute.start("/mall/coupon/couponDetail", "coupon_id", 5L);
        CouponDetailActivity activity = MallTestSupport.follow(CouponDetailActivity.class);
        TextView name = activity.findViewById(R.id.tv_coupon_name);
        MallTestSupport.waitFor(() -> "暖阳摄影满1500减300".equals(name.getText().toString()));
        assertEquals("300", ((TextView) activity.findViewById(R.id.tv_coupon_amount)).getText().toString());
        assertTrue(MallTestSupport.shows(activity, "暖阳孕婴摄影"));

        TextView get = activity.findViewById(R.id.tv_get);
        assertEquals("立即领取", get.getText().toString());
        get.performClick();
        View received = activity.findViewById(R.id.rl_received_coupon);
        MallTestSupport.waitFor(() -> received.getVisibility() == View.VISIBLE);
        assertEquals("券号：3", ((TextView) activity.findViewById(R.id.tv_coupon_num)).getText().toString());
        assertEquals(1, mBackend.store().where("userCoupons", u -> "5".equals(u.get("marketingCouponId").getAsString())
                && u.get("uid").getAsLong() == 10001L).size());
    }
}
