/*
 * Sets up a WebView with JavaScript, DOM storage and a JsBridge object exposed as hapj_hybrid, and
 * creates JhWebviewClient and JhWebChromeClient with this view. Each URL load first writes an
 * access_token cookie for pages on the API host and a city_id cookie, then loads. Progress, title
 * and page events are forwarded to an optional ILoading host, and the two title callbacks also
 * require mHasTitle. onDestroy detaches the host before tearing the view down.
 */
package com.solletia.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;

import com.solletia.componentservice.api.BaseHttpUrl;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.webview.client.JhWebChromeClient;
import com.solletia.webview.client.JhWebviewClient;
import com.solletia.webview.event.ILoading;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * 带 JS 桥（window.hapj_hybrid）的网页控件：
 * 加载前同步登录 token（只对接口域名）与城市的 cookie，ybs:// 链接交给 CiwHelper，其他 scheme 交给外部应用，
 * 加载进度与标题回调给承载页面（ILoading）
 */
public class JsBridgeWebview extends WebView {
    private ILoading mILoading;
    private boolean mHasTitle = true;
    /**
     * Last URL loaded, navigated to or finished; refreshUrl reloads it, and doLoadHtml leaves it
     * unchanged.
     */
    private String mCurrentUrl;
    /**
     * Kept so doLoadUrl can ask this client to clear history after the next load.
     */
    private JhWebviewClient mWebviewClient;

    public JsBridgeWebview(Context context) {
        super(context);
        init(context);
    }

    public JsBridgeWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
        addJavascriptInterface(new JsBridge(context, this), "hapj_hybrid");
        mWebviewClient = new JhWebviewClient(this, true, false);
        setWebViewClient(mWebviewClient);
        setWebChromeClient(new JhWebChromeClient(this));
    }

    public void setILoading(ILoading loading) {
        mILoading = loading;
    }

    /**
     * 网页是否用自己的标题（false 时页面忽略网页标题）
     */
    public void setHasTitle(boolean hasTitle) {
        mHasTitle = hasTitle;
    }

    public void doLoadUrl(String url) {
        doLoadUrl(url, false);
    }

    /**
     * @param clearHistory 加载后清除之前的浏览记录
     */
    public void doLoadUrl(String url, boolean clearHistory) {
        // Cookies are written before loadUrl so the first request carries them, and the history
        // flag is set on the client before loading for the same reason.
        mCurrentUrl = url;
        synCookie(url);
        if (clearHistory) {
            mWebviewClient.needClearHistory();
        }
        loadUrl(url);
    }

    /**
     * 加载一段网页内容
     *
     * @param needCookie 带上登录 cookie
     * @param needDomain 以接口域名作为网页的 baseUrl（网页里的相对地址与 cookie 都对这个域名）
     */
    public void doLoadHtml(String html, boolean needCookie, boolean needDomain) {
        // With needDomain false the base URL is null, so relative addresses in the html have no
        // host to resolve against; the cookie sync still targets the API base URL.
        String baseUrl = needDomain ? BaseHttpUrl.BASE_URL : null;
        if (needCookie) {
            synCookie(BaseHttpUrl.BASE_URL);
        }
        loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", null);
    }

    /**
     * 登录状态变化后带新 cookie 重新加载当前页
     */
    public void refreshUrl() {
        // Does nothing until a URL has been loaded, navigated to or finished.
        if (mCurrentUrl != null) {
            synCookie(mCurrentUrl);
            loadUrl(mCurrentUrl);
        }
    }

    /**
     * A page on the API host gets both access_token and city_id; a page on any other host gets
     * only city_id. The host comparison ignores case, and a missing token or city is written as an
     * empty value. The final sync pushes the cookies to storage.
     */
    private void synCookie(String url) {
        CookieSyncManager.createInstance(getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        String token = UserInfoPreference.getInstance().getCurrentToken();
        // 登录 token 只给接口域名（网页在其 h5/ 下）的网页，站外的网页不带
        if (url != null && Uri.parse(BaseHttpUrl.BASE_URL).getHost().equalsIgnoreCase(Uri.parse(url).getHost())) {
            cookieManager.setCookie(url, "access_token=" + (token == null ? "" : token));
        }
        String cityId = UserInfoPreference.getInstance().getCurrentCityId();
        cookieManager.setCookie(url, "city_id=" + (cityId == null ? "" : cityId));
        CookieSyncManager.getInstance().sync();
    }

    public void loadProgress(int progress) {
        if (mILoading != null) {
            mILoading.loadProgress(progress);
        }
    }

    public void loadTitle(String title) {
        if (mILoading != null && mHasTitle) {
            mILoading.loadTitle(title);
        }
    }

    public void loadWapTitle(String title) {
        if (mILoading != null && mHasTitle) {
            mILoading.loadWapTitle(title);
        }
    }

    public void onPageStart() {
        if (mILoading != null) {
            mILoading.onPageStart();
        }
    }

    public void onPageFinished(String url) {
        // Stores the URL reported on finish so refreshUrl reloads the page that actually finished.
        mCurrentUrl = url;
        if (mILoading != null) {
            mILoading.loadCurrentUrl(url);
        }
    }

    /**
     * 网页里的 ybs:// 链接
     */
    public void jumpPageFromCiwBridge(String url) {
        // Passes the Activity when the view's context is one; any other context uses the overload
        // that takes only the URL.
        if (getContext() instanceof Activity) {
            CiwHelper.startActivity((Activity) getContext(), url);
        } else {
            CiwHelper.startActivity(url);
        }
    }

    /**
     * 网页内跳转的 http 链接：先同步 cookie
     */
    public void jumpPageSynCookie(String url) {
        // Only records the URL and writes cookies; it does not load anything.
        mCurrentUrl = url;
        synCookie(url);
    }

    /**
     * 其他 scheme（电话、短信、第三方应用）交给系统
     */
    public void startOtherApp(String url) {
        // NEW_TASK is added because the context need not be an Activity. If no app handles the
        // scheme, the exception is printed and nothing opens.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The host is detached first so late callbacks are dropped, then loading stops and child views
     * are removed before destroy runs last.
     */
    public void onDestroy() {
        setILoading(null);
        stopLoading();
        removeAllViews();
        destroy();
    }
}
