/*
 * Robolectric tests for the general web page screen, with one backend double shared by the class
 * and set as the app's base URL. Each test opens a page link through CiwHelper and idles the main
 * looper. It then reads the recorded start intent and builds WebviewActivity from it by hand. The
 * checks cover the loaded URL and title, a share request sent through JsBridge, the login cookie
 * for own versus outside pages, and WebView teardown when the page closes.
 */
package com.solletia.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.solletia.R;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.componentservice.api.BaseHttpUrl;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.home.HomeTestSupport;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * 网页链接经 CiwHelper 打开通用网页页：加载链接、显示传入标题；网页通过 JS 桥改标题、发起分享；返回键关闭页面
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class WebviewActivityTest {
    /**
     * Started before the first test and stopped after the last, so every test talks to the same
     * server and base URL.
     */
    private static BackendServer sServer;

    @BeforeClass
    public static void startBackend() throws Exception {
        sServer = new BackendServer(0).start();
        // Points the app's HTTP base at the backend, so API calls and the page URL below use the
        // same server.
        BaseHttpUrl.setBaseUrl(sServer.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        sServer.stop();
    }

    @Test
    public void linkOpensWebPageThatTalksToTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        String url = sServer.baseUrl() + "h5/activity?id=1";
        CiwHelper.startActivity(null, url, "活动详情");
        // Running pending main-looper work first makes sure the start request is recorded before
        // getNextStartedActivity reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), intent.getComponent().getClassName());

        // Robolectric records started activities without launching them, so the page is built here
        // from the recorded intent.
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        // The shadow WebView keeps the last URL given to loadUrl, which must be the link
        // unchanged.
        assertEquals(url, shadowOf((android.webkit.WebView) activity.mJsWebview.getView()).getLastLoadedUrl());
        TextView title = activity.findViewById(R.id.tv_tb_title);
        assertEquals("活动详情", title.getText().toString());

        // Calls the bridge the way page script would: the action ui_share, a JSON payload with
        // title and url, and onShare as the callback name.
        JsBridge bridge = new JsBridge(activity, activity.mJsWebview);
        bridge.android("ui_share", "{\"title\":\"亲子活动\",\"url\":\"" + url + "\"}", "onShare");
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.solletia.socialization.ShareActivity", share.getComponent().getClassName());
        assertEquals("亲子活动", share.getStringExtra("KEY_TITLE"));
        assertEquals(url, share.getStringExtra("KEY_WEB_URL"));

        // The back arrow alone must finish the page.
        activity.mIvBack.performClick();
        assertTrue(activity.isFinishing());
    }

    /** 登录后网页里点到站外的链接：本站网页带着登录 token，站外网页不带 */
    @Test
    public void outsideLinkGetsNoLoginToken() {
        // Signing in first gives a token that the cookie check below can look for.
        String token = HomeTestSupport.signIn(sServer, "13800000000").getAccess_token();
        String url = sServer.baseUrl() + "h5/activity?id=1";
        CiwHelper.startActivity(null, url, "活动详情");
        shadowOf(Looper.getMainLooper()).idle();
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        android.webkit.WebView view = (android.webkit.WebView) activity.mJsWebview.getView();
        String outside = "https://outside.example/page";
        // Calling the WebViewClient's shouldOverrideUrlLoading directly acts as a tap on the
        // outside link inside the page.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, outside);

        CookieManager cookies = CookieManager.getInstance();
        assertTrue(cookies.getCookie(url).contains("access_token=" + token));
        String outsideCookies = cookies.getCookie(outside);
        // The outside host passes if it has no cookie at all (null) or cookies without
        // access_token; the cookie string is the failure message.
        assertTrue(outsideCookies, outsideCookies == null || !outsideCookies.contains("access_token"));
    }

    /** 关闭网页页后，网页控件随之销毁 */
    @Test
    public void closingPageDestroysWebView() {
        CiwHelper.startActivity(null, sServer.baseUrl() + "h5/activity?id=1", "活动详情");
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<WebviewActivity> controller = Robolectric.buildActivity(WebviewActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        android.webkit.WebView view = (android.webkit.WebView) controller.get().mJsWebview.getView();
        // The close button, then the rest of the lifecycle down to destroy; wasDestroyCalled
        // proves WebView.destroy ran during teardown.
        controller.get().mIvClose.performClick();
        controller.pause().stop().destroy();
        assertTrue(shadowOf(view).wasDestroyCalled());
    }
}
