package com.solletia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import com.solletia.R;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.home.HomeTestSupport;
import com.solletia.home.ui.fragment.TongShangFragment;
import com.solletia.mall.coupon.ui.fragment.CouponFragment;
import com.solletia.webview.ExpoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 首页 tab：站内链接 ybs://tab/coupon 打开首页并切到拿券 tab（带上行业名），点博览会 tab 显示博览会网页，点同城商家 tab 显示它的网页
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class MainTabActivityTest {
    private BackendServer mBackend;

    @Before
    public void setUp() throws Exception {
        mBackend = HomeTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        HomeTestSupport.stop(mBackend);
    }

    @Test
    public void couponLinkSelectsCashTabAndExpoTabShowsWeb() {
        CiwHelper.startActivity("ybs://tab/coupon?industry_name=%E6%AF%8D%E5%A9%B4%E7%94%A8%E5%93%81");
        MainTabActivity activity = HomeTestSupport.follow(MainTabActivity.class);
        HomeTestSupport.waitFor(() -> activity.getCurrentFragment() instanceof CouponFragment);
        Fragment coupon = activity.getCurrentFragment();
        assertEquals("母婴用品", coupon.getArguments().getString("industry_name"));

        LinearLayout tabs = activity.findViewById(R.id.ll_bottom_tab);
        assertTrue(tabs.findViewWithTag("cash").isSelected());
        View expo = tabs.findViewWithTag("expo");
        expo.performClick();
        HomeTestSupport.waitFor(() -> activity.getCurrentFragment() instanceof ExpoFragment);
        assertTrue(expo.isSelected());

        // 同城商家 tab：底部菜单给的网页链接
        tabs.findViewWithTag("tongshang").performClick();
        HomeTestSupport.waitFor(() -> activity.getCurrentFragment() instanceof TongShangFragment);
        assertEquals(mBackend.baseUrl() + "h5/tongshang", activity.getCurrentFragment().getArguments().getString("url"));
    }
}
