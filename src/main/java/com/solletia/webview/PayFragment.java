/*
 * Hosts a payment web view whose page events go to an optional OnWebClientListener and whose
 * bridge messages go to an optional OnJsBridgeCall. Both are set from outside and may be null;
 * then the web view keeps its default handling and app_pay requests are dropped. A URL or HTML set
 * before the view exists is stored and loaded by initData, and a login-success event reloads the
 * current page.
 */
package com.solletia.webview;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.solletia.component.eventbus.BaseResponse;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.componentservice.callback.OnJsBridgeCall;
import com.solletia.componentservice.callback.OnWebClientListener;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONObject;

public class PayFragment extends JHBaseFragment {
    @Override
    public int layoutId() {
        return R.layout.webview_pay_fragment;
    }

    @BindView(R.id.payWebview) JsBridgeWebview webView;
    @BindView(R.id.ll_root_view) LinearLayout llRootView;
    private OnWebClientListener onWebClientListener;
    @Override
    public void initViews(Bundle savedInstanceState) {
        initWebViewSetting();
        // With a listener set, every navigation goes to it and returning true stops the web view
        // from loading the URL itself; without one the default behaviour applies.
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                if (onWebClientListener != null) {
                    onWebClientListener.shouldOverrideUrlLoading(s);
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, s);

            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                if (onWebClientListener != null) {
                    onWebClientListener.onPageFinished(s);
                }else{
                    super.onPageFinished(webView, s);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest, Bundle bundle) {

                return super.shouldInterceptRequest(webView, webResourceRequest, bundle);
            }

        });
        // Progress reaches the listener after the default handling has run.
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                if (onWebClientListener != null) {
                    onWebClientListener.onProgressChanged(i);
                }
            }
        });


    }
    /**
     * Enables JavaScript and a wide-viewport overview layout so the page is fitted to the screen
     * width; zoom is allowed but the built-in controls are hidden.
     */
    public void initWebViewSetting() {
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setDefaultTextEncodingName("UTF-8");
        webSetting.setBuiltInZoomControls(false);
        webSetting.setSupportZoom(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setLoadWithOverviewMode(true);
        webView.setHapticFeedbackEnabled(false);
    }

    @Override
    public void onReceive(BaseResponse event) {
        super.onReceive(event);
        // A login-success message reloads the page through refreshUrl; otherwise only bridge
        // events addressed to the host activity class name plus "JsBridge" are handled.
        if ("登录成功".equals(event.getMessage())) {
                webView.refreshUrl();
        }else if ((mContext.getClass().getName() + "JsBridge").equals(event.getMessage())) {
            manageJsBridge((JSONObject) event.getData());
        }

    }
    private void manageJsBridge(JSONObject data) {
        if (data == null) return;
        String handler = data.optString("handler");
        // Only app_pay is acted on; other handlers, and a missing one that optString turns into
        // "", are ignored.
        switch (handler) {
            case "app_pay":
                toPay(data);
                break;
        }
    }
    private void toPay(JSONObject data){
        // Without an OnJsBridgeCall the pay request is dropped with no reply to the page.
        if(mOnJsBridgeCall != null){
            mOnJsBridgeCall.onToPay(data);
        }
    }
    @Override
    public void initData() {
        if (mUrl != null) {
            loadUrl(mUrl);
        }

        if (mHtml != null) {
            loadHtml(mHtml);
        }
    }
    /**
     * May be set before or after the view is created, since each client callback reads the field
     * when it fires.
     */
    public void setOnWebClientListener(OnWebClientListener onWebClientListener) {
        this.onWebClientListener = onWebClientListener;
    }
    private String mUrl = null;
    /**
     * Stored so a call before binding is replayed by initData; loads directly when the view
     * exists.
     */
    public void loadUrl(String url) {
        mUrl = url;
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    private String mHtml = null;
    public void loadHtml(String html) {
        mHtml = html;
        if (webView != null) {
            // The cache is cleared before each HTML load, and a null base URL is used.
            webView.clearCache(true);
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // The web view is detached from its parent before onDestroy is called on it.
        llRootView.removeView(webView);
        webView.onDestroy();
    }
    private OnJsBridgeCall mOnJsBridgeCall;
    public void setOnJsBridgeCall(OnJsBridgeCall onJsBridgeCall) {
        mOnJsBridgeCall = onJsBridgeCall;
    }

}
