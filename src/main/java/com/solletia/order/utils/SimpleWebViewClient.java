/*
 * Handles link navigation in a WebView: URLs that WebViewUtil accepts stop there, others go to an
 * overridable hook, and unhandled URLs load in the same view.
 */
package com.solletia.order.utils;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class SimpleWebViewClient extends WebViewClient {
    public static final String TAG = "SimpleWebViewClient";
    private Context mContext;

    public SimpleWebViewClient(Context context) {
        mContext = context;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (WebViewUtil.shouldOverrideIntentUrl(mContext, url)) {
            return true;
        }

        if (!onInterceptUrl(view, url)) {
            view.loadUrl(url);
        }
        // Always returns true, so the WebView never navigates on its own; any load happens only
        // through the loadUrl call above.
        return true;
    }

    /**
     * 本地处理url, 子类重写实现相应功能
     */
    protected boolean onInterceptUrl(WebView view, String url) {
        return false;
    }

}
