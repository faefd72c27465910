/*
 * Exercises the cash-coupon screen, opened by JHRoute with optional industry_name and scene, and
 * the same fragment hosted in the main screen's cash tab. Tests check the scene tabs, claim a
 * coupon and watch its button change, and drop to one scene to get a title instead of tabs. Two
 * more tests deliver a second link through onNewIntent so the pager moves, and send a login event
 * straight to the fragment to check that the reloaded list replaces the old one.
 */
package com.solletia.mall.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.main.MainTabActivity;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.mall.MallTestSupport;
import com.solletia.mall.R;
import com.solletia.mall.coupon.ui.activity.CouponListActivity;
import com.solletia.mall.coupon.ui.activity.MyCouponActivity;
import com.solletia.mall.coupon.ui.fragment.CouponFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * 现金券页（路由 /mall/coupon/CouponListActivity，带 industry_name、scene）：场景 tab、按行业分页的券，
 * 滚到指定行业；免费领取后该券变为“去使用”，右上角进入我的优惠券；只有一个场景时显示标题、不显示 tab；
 * 首页底部“拿券”tab 取同一 Fragment 路由，首页已在时链接带来的行业经 803 事件让它滚到该行业
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class CouponListActivityTest {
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
    public void listsCouponsOfTheIndustryAndClaimsOne() {
        Bundle bundle = new Bundle();
        // The industry name decides which industry's coupons are shown, and scene is an int.
        bundle.putString("industry_name", "孕婴摄影");
        bundle.putInt("scene", 1);
        JHRoute.start("/mall/coupon/CouponListActivity", bundle);
        CouponListActivity activity = MallTestSupport.follow(CouponListActivity.class);

        MallTestSupport.waitFor(() -> MallTestSupport.shows(activity, "孕婴摄影满2000减200"));
        TextView left = activity.findViewById(R.id.tv_tb_left);
        assertEquals("领券中心", left.getText().toString());
        // With scene 1 the left tab is the one selected.
        assertTrue(left.isSelected());
        assertEquals("限时抢券", ((TextView) activity.findViewById(R.id.tv_tab_right)).getText().toString());
        assertTrue(MallTestSupport.shows(activity, "暖阳摄影满1500减300"));

        TextView name = MallTestSupport.find(activity.getWindow().getDecorView(), "孕婴摄影满2000减200");
        // Climbing four parents from the name reaches this coupon's item, so the operate button
        // found belongs to this coupon and not the first one in the list.
        TextView claim = ((android.view.View) name.getParent().getParent().getParent().getParent()).findViewById(R.id.tv_coupon_operate);
        assertEquals("免费领取", claim.getText().toString());
        claim.performClick();
        MallTestSupport.waitFor(() -> MallTestSupport.shows(activity, "去使用"));
        // The claimed coupon has marketingCouponId 2, and exactly one user coupon row must exist
        // for it.
        assertEquals(1, mBackend.store().where("userCoupons", u -> "2".equals(u.get("marketingCouponId").getAsString())).size());

        activity.findViewById(R.id.iv_coupon).performClick();
        // follow fails unless the top-right icon started MyCouponActivity.
        MallTestSupport.follow(MyCouponActivity.class);
    }

    @Test
    public void oneSceneShowsTitleInsteadOfTabs() {
        // Removing index 1 leaves a single scene in the seeded table, which is the case this test
        // covers.
        mBackend.store().table("couponScenes").remove(1);
        // An empty Bundle passes no industry or scene, so the page starts with its default list.
        JHRoute.start("/mall/coupon/CouponListActivity", new Bundle());
        CouponListActivity activity = MallTestSupport.follow(CouponListActivity.class);
        MallTestSupport.waitFor(() -> MallTestSupport.shows(activity, "母婴用品满300减30"));
        assertTrue(MallTestSupport.shows(activity, "现金券"));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_tb_left).getVisibility());
    }

    @Test
    public void cashTabOfTheMainScreenScrollsToTheLinkedIndustry() {
        // 链接 ybs://tab/coupon 打开首页的“拿券”tab（/mall/coupon/CouponListFragment）
        CiwHelper.startActivity("ybs://tab/coupon?industry_name=孕婴摄影");
        // The main screen is built from the recorded Intent and kept as a controller so that
        // newIntent can be delivered to it later.
        ActivityController<MainTabActivity> main = Robolectric.buildActivity(MainTabActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        MallTestSupport.waitFor(() -> MallTestSupport.shows(main.get(), "母婴用品满300减30"));
        ViewPager pager = main.get().findViewById(R.id.vp_coupon);
        // On first launch the pager stays on page 0 even though the link named an industry.
        assertEquals(0, pager.getCurrentItem());

        // 首页已在时再点这个链接：onNewIntent 发出 803，券列表滚到该行业
        CiwHelper.startActivity("ybs://tab/coupon?industry_name=孕婴摄影");
        // newIntent sends the second link to the existing activity rather than building a new one.
        main.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Page 1 is the linked industry, reached by the pager moving asynchronously after the
        // event.
        MallTestSupport.waitFor(() -> pager.getCurrentItem() == 1);
    }

    /** 登录后（事件 101）券页重取行业：新的券列表换下旧的，不叠在它下面 */
    @Test
    public void loginReloadReplacesTheCouponList() {
        JHRoute.start("/mall/coupon/CouponListActivity", new Bundle());
        CouponListActivity activity = MallTestSupport.follow(CouponListActivity.class);
        MallTestSupport.waitFor(() -> MallTestSupport.shows(activity, "母婴用品满300减30"));
        // The first list fragment is kept so that the reload can be told apart by identity.
        Fragment first = activity.getSupportFragmentManager().findFragmentById(R.id.fl_main);

        // 只交给这一页：EventBus 里还留着前面用例没有关掉的页面
        BaseResponse login = new BaseResponse();
        login.setCmd(101);
        ((CouponFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container)).onReceive(login);
        MallTestSupport.waitFor(() -> {
            Fragment list = activity.getSupportFragmentManager().findFragmentById(R.id.fl_main);
            // The new fragment must differ from the first, have a view and show the coupon before
            // the child count is checked.
            return list != first && list.getView() != null && MallTestSupport.find(list.getView(), "母婴用品满300减30") != null;
        });
        // A single child in fl_main means the new list replaced the old view instead of stacking
        // on top of it.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.fl_main)).getChildCount());
    }
}
