/*
 * Exercises MainTabActivity and the launch screens under Robolectric against a BackendServer that
 * setUp starts fresh for each test and tearDown stops. Each test triggers navigation through
 * CiwHelper, JHRoute or a click, then takes the started Intent from HomeTestSupport and builds
 * that activity with Robolectric, because Robolectric only records a started activity and never
 * creates it. Results that arrive asynchronously are awaited with HomeTestSupport.waitFor before
 * asserting. The tests check the current fragment, which bottom tab is selected, the WebView URL,
 * EventBus registration and rows the backend recorded.
 */
package com.solletia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.solletia.R;
import com.solletia.RunningJobScheduler;
import com.solletia.activities.activitieslist.view.ActivitiesListActivity;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.backend.Data;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.home.HomeTestSupport;
import com.solletia.home.ui.fragment.TongShangFragment;
import com.solletia.mall.coupon.ui.fragment.CouponFragment;
import com.solletia.webview.ExpoFragment;
import com.solletia.welcome.AdvertisingActivity;
import com.solletia.welcome.LoadingActivity;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * 首页 tab：站内链接 ybs://tab/coupon 打开首页并切到拿券 tab（带上行业名），点博览会 tab 显示博览会网页，点同城商家 tab 显示它的网页，
 * 首页关闭时博览会网页离开 EventBus；点启动广告时首页留在广告链接页下面，只结束它下面的页面；
 * 启动页把剪贴板里 <h#…#h> 包着的下载渠道随激活上报
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class MainTabActivityTest {
    /**
     * Backend for the current test, replaced in every setUp so rows written by one test never leak
     * into the next.
     */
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
        // Routing the link only records a start Intent, so the next line takes that Intent and
        // builds the main screen from it.
        CiwHelper.startActivity("ybs://tab/coupon?industry_name=%E6%AF%8D%E5%A9%B4%E7%94%A8%E5%93%81");
        ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class, HomeTestSupport.nextStarted()).setup();
        MainTabActivity activity = controller.get();
        // The coupon tab is chosen after setup returns, so the test polls until the current
        // fragment has switched.
        HomeTestSupport.waitFor(() -> activity.getCurrentFragment() instanceof CouponFragment);
        Fragment coupon = activity.getCurrentFragment();
        // The industry_name query parameter arrives percent-encoded and must reach the fragment
        // arguments decoded, as the assertion checks.
        assertEquals("母婴用品", coupon.getArguments().getString("industry_name"));

        LinearLayout tabs = activity.findViewById(R.id.ll_bottom_tab);
        // Bottom tabs are located by view tag, so renaming a tag breaks these lookups even if the
        // layout still works.
        assertTrue(tabs.findViewWithTag("cash").isSelected());
        View expo = tabs.findViewWithTag("expo");
        expo.performClick();
        HomeTestSupport.waitFor(() -> activity.getCurrentFragment() instanceof ExpoFragment);
        assertTrue(expo.isSelected());

        // Kept so that, once the activity is destroyed, the test can check this exact instance
        // against EventBus.
        Fragment expoFragment = activity.getCurrentFragment();

        // 同城商家 tab：底部菜单给的网页链接
        tabs.findViewWithTag("tongshang").performClick();
        HomeTestSupport.waitFor(() -> activity.getCurrentFragment() instanceof TongShangFragment);
        // The expected URL is the backend base URL plus a path, so the tab's page address has to
        // come from the backend menu data and not from a fixed value.
        assertEquals(mBackend.baseUrl() + "h5/tongshang", activity.getCurrentFragment().getArguments().getString("url"));

        // 关闭首页：博览会网页离开 EventBus（不然下一个首页的一次 JS 分享会打开两个分享页）
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(expoFragment));
    }

    @Test
    public void expoLinkWithQueryGetsUserParamsAfterAmpersand() {
        // Signing in supplies the user values that the expo URL is expected to carry.
        HomeTestSupport.signIn(mBackend, "13800000000");
        // 博览会网页地址本身带参数，设置要求带上用户参数
        JsonObject setting = mBackend.store().table("expoSetting").get(0);
        // The placeholder in the stored setting must resolve to the backend base URL, which is the
        // page the next line expects.
        setting.addProperty("wap_url", "@BASE@/h5/expo?city=1");
        String page = mBackend.baseUrl() + "h5/expo?city=1";
        CiwHelper.startActivity("ybs://tab/coupon");
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class, HomeTestSupport.nextStarted()).setup().get();
        HomeTestSupport.waitFor(() -> activity.getCurrentFragment() instanceof CouponFragment);
        ((LinearLayout) activity.findViewById(R.id.ll_bottom_tab)).findViewWithTag("expo").performClick();
        HomeTestSupport.waitFor(() -> activity.getCurrentFragment() instanceof ExpoFragment);
        WebView web = activity.getCurrentFragment().getView().findViewById(R.id.jswebview);
        // The WebView loads asynchronously, so the test waits until its URL starts with the
        // configured page before asserting.
        HomeTestSupport.waitFor(() -> web.getUrl() != null && web.getUrl().startsWith(page));
        // The configured URL already has a query, so the user parameters must follow an ampersand:
        // ...?city=1 becomes ...?city=1&m=<phone>&uid=...
        assertTrue(web.getUrl(), web.getUrl().startsWith(page + "&m=13800000000&uid="));
    }

    @Test
    public void startAdTapKeepsMainTabUnderTheAdPage() {
        // Lead ad data is a JSON array holding one entry, with an image URL on the backend and an
        // in-app link that opens the activities list.
        JHRoute.start("/app/AdvertisingActivity", "lead_ad_data",
                "[{\"img_url\":\"" + mBackend.baseUrl() + "img/lead-1.png\",\"link\":\"ybs://muying/get-activity-list\"}]");
        AdvertisingActivity ad = HomeTestSupport.follow(AdvertisingActivity.class);
        ad.findViewById(R.id.sdv_adv).performClick();
        // 取出的是最近启动的：先拿到链接页的 Intent，再按程序启动的顺序建首页、链接页
        Intent link = HomeTestSupport.nextStarted();
        // follow asserts that the next recorded start is MainTabActivity and builds it as the
        // system would.
        MainTabActivity main = HomeTestSupport.follow(MainTabActivity.class);
        ActivitiesListActivity page = Robolectric.buildActivity(ActivitiesListActivity.class, link).setup().get();

        // 首页启动 500ms 后结束它下面的页面（广告页自己要 1s 后才关）
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // 600 ms falls after the main screen's 500 ms cleanup and before the ad page's own 1 s
        // close, so the ad finishing here comes from the main screen, while the link page started
        // above it stays open.
        assertTrue(ad.isFinishing());
        assertFalse(main.isFinishing());
        assertFalse(page.isFinishing());
    }

    @Test
    public void launchReportsChannelFromClipboard() {
        Context app = RuntimeEnvironment.getApplication();
        // The phone-state permission is granted so the launch flow is not held back waiting for it
        // before the activation report.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // 渠道文字以 h> 开头：第一个 #h> 和开头的 <h# 共用一个 #
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, "<h#h>ch01#h>"));
        // A MAIN/LAUNCHER Intent is used so LoadingActivity sees the same kind of start as a tap
        // on the app icon.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, LoadingActivity.class);
        Robolectric.buildActivity(LoadingActivity.class, launch).setup();
        // Polls until exactly one activation row exists, so a duplicate report would time out and
        // fail the test.
        HomeTestSupport.waitFor(() -> mBackend.store().table("idfaReports").size() == 1);
        // Worked case: the clip begins with the opening marker, then h>ch01, then the closing
        // marker, and the expected channel keeps the leading h> intact.
        assertEquals("h>ch01", Data.s(mBackend.store().table("idfaReports").get(0), "app_channel"));
    }
}
