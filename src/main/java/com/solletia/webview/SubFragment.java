/*
 * Hosts a JsBridgeWebview in a fragment whose content may be set before or after its views exist:
 * loadUrl and loadHtml store their arguments and load at once if the view is bound, and initData
 * replays the stored values. initViews replaces the view's clients with subclasses that forward
 * link clicks, page finishes and progress to an optional OnWebClientListener. Event-bus messages
 * reload the page after login or hand app_pay bridge calls to OnJsBridgeCall.
 */
package com.solletia.webview;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.solletia.component.eventbus.BaseResponse;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.componentservice.callback.OnJsBridgeCall;
import com.solletia.componentservice.callback.OnWebClientListener;
import com.solletia.webview.client.JhWebChromeClient;
import com.solletia.webview.client.JhWebviewClient;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

/**
 * 嵌在页面里的网页内容，链接点击、加载完成与进度交给调用方（OnWebClientListener），
 * 网页发起的支付交给 OnJsBridgeCall
 */
public class SubFragment extends JHBaseFragment {

    @BindView(R.id.jswebview) JsBridgeWebview mWebview;
    @BindView(R.id.ll_root) LinearLayout mLlRoot;

    private OnWebClientListener mOnWebClientListener;
    private OnJsBridgeCall mOnJsBridgeCall;
    private String mUrl;
    private String mHtml;
    private boolean mNeedCookie;
    private boolean mNeedDomain;

    @Override
    public int layoutId() {
        return R.layout.webview_fragment_sub;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mWebview.setWebViewClient(new JhWebviewClient(mWebview, true, false) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (mOnWebClientListener != null) {
                    mOnWebClientListener.shouldOverrideUrlLoading(url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, url);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                if (mOnWebClientListener != null) {
                    mOnWebClientListener.onPageFinished(url);
                }
            }
        });
        mWebview.setWebChromeClient(new JhWebChromeClient(mWebview) {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                super.onProgressChanged(webView, progress);
                if (mOnWebClientListener != null) {
                    mOnWebClientListener.onProgressChanged(progress);
                }
            }
        });
    }

    @Override
    public void initData() {
        // If both a URL and HTML are stored, the URL load starts first and the HTML load that
        // follows replaces it.
        if (mUrl != null) {
            loadUrl(mUrl);
        }
        if (mHtml != null) {
            loadHtml(mHtml, mNeedCookie, mNeedDomain);
        }
    }

    public void setOnWebClientListener(OnWebClientListener listener) {
        mOnWebClientListener = listener;
    }

    public void setOnJsBridgeCall(OnJsBridgeCall call) {
        mOnJsBridgeCall = call;
    }

    public void loadUrl(String url) {
        mUrl = url;
        if (mWebview != null) {
            mWebview.doLoadUrl(url);
        }
    }

    public void loadHtml(String html) {
        loadHtml(html, false, false);
    }

    /**
     * @param needCookie 带上登录 cookie
     * @param needDomain 以接口域名作为网页的 baseUrl
     */
    public void loadHtml(String html, boolean needCookie, boolean needDomain) {
        mHtml = html;
        mNeedCookie = needCookie;
        mNeedDomain = needDomain;
        if (mWebview != null) {
            mWebview.doLoadHtml(html, needCookie, needDomain);
        }
    }

    @Override
    public void onReceive(BaseResponse event) {
        super.onReceive(event);
        // After login the current page is reloaded, so synCookie writes the new token. Bridge
        // messages match only when the text is mContext's class name plus JsBridge, and only
        // handler app_pay reaches OnJsBridgeCall.
        if ("登录成功".equals(event.getMessage())) {
            mWebview.refreshUrl();
        } else if ((mContext.getClass().getName() + "JsBridge").equals(event.getMessage())) {
            // The payload must be a JSONObject for this message; a null payload is ignored.
            JSONObject data = (JSONObject) event.getData();
            if (data != null && "app_pay".equals(data.optString("handler")) && mOnJsBridgeCall != null) {
                mOnJsBridgeCall.onToPay(data);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The web view is removed from its parent before onDestroy, so it is detached when it is
        // destroyed.
        mLlRoot.removeView(mWebview);
        mWebview.onDestroy();
    }
}
