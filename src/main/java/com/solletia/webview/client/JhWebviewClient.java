/*
 * Routes navigation and page lifecycle events from the X5 WebView into JsBridgeWebview and clears
 * back history once when asked. When enabled, it injects a script after each page load that makes
 * images open a preview through the page's hapj_hybrid bridge object.
 */
package com.solletia.webview.client;

import android.graphics.Bitmap;

import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.webview.JsBridgeWebview;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class JhWebviewClient extends WebViewClient {
    private JsBridgeWebview mWebview;
    private boolean mIsNeedClearHistory;//清楚浏览器历史纪录
    private boolean mIsSupportPreViewImage;//是否支持图片预览
    private boolean mIsFilterPreView;//是否过滤图片预览


    public JhWebviewClient(JsBridgeWebview webview) {
        this.mWebview = webview;
    }

    public JhWebviewClient(JsBridgeWebview webview, boolean isSupportPreViewImage, boolean isFilterPreView) {
        this.mWebview = webview;
        this.mIsSupportPreViewImage = isSupportPreViewImage;
        this.mIsFilterPreView = isFilterPreView;
    }

    /**
     * Sets a one-shot flag. The next doUpdateVisitedHistory clears the history and resets the
     * flag, so each call clears history once.
     */
    public void needClearHistory() {
        mIsNeedClearHistory = true;
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        super.onPageStarted(webView, s, bitmap);
        mWebview.onPageStart();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Returning true stops the WebView from loading the URL itself. The ybs check runs first.
        // Any scheme other than http, https, ws or wss goes to startOtherApp.
        if (url.startsWith("ybs")) {
            mWebview.jumpPageFromCiwBridge(url);
            return true;
        } else if (url.startsWith("http") || url.startsWith("https") || url.startsWith("ws") || url.startsWith("wss")) {
            // Web URLs sync cookies first. URLs containing hbh_app_link also start an activity,
            // and the superclass result still decides whether the WebView loads the URL.
            mWebview.jumpPageSynCookie(url);
            if (url.contains("hbh_app_link")) {
                CiwHelper.startActivity(url);
            }
            return super.shouldOverrideUrlLoading(webView, url);
        } else {
            mWebview.startOtherApp(url);
            return true;
        }
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
        mWebview.onPageFinished(s);
        // The script runs after each finished page because the img elements must be in the DOM
        // before click handlers can be attached.
        if (mIsSupportPreViewImage) {
            addImageClickListener(webView, mIsFilterPreView);//待webview onPageFinished时注入JS函数
        }
    }

    @Override
    public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
        super.doUpdateVisitedHistory(webView, url, isReload);
        if(mIsNeedClearHistory) {
            // The history is cleared only after it has been updated for the new page, and the flag
            // is then reset so later navigations keep their history.
            webView.clearHistory();
            mIsNeedClearHistory = false;
        }
    }


    /**
     * 获取图片 绑定图片点击事件
     *
     * @param filterPreView 是否要过滤掉 webview里图片默认点击事件
     *                      不过滤传 false,
     *                      过滤传 true，过滤判断为  pre_view = 'true'
     */
    private void addImageClickListener(WebView webView, boolean filterPreView) {
        // The boolean is joined into the script as true or false. When it is true, only images
        // whose pre_view attribute equals 'true' are collected. Clicking a collected image passes
        // its src and the array of all collected srcs; with three marked images out of five, for
        // example, the array holds those three in document order.
        webView.loadUrl("javascript:(" +
                "function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "var array=new Array(); " +
                "var previewElents =new Array(); " +
                "var index = 0; " +
                "for(var j=0;j<objs.length;j++){ " +
                "  if(" + filterPreView + " && objs[j].getAttribute('pre_view') !== 'true'){ " +
                "    continue; " +
                "  } " +
                "  array[index]=objs[j].src; " +
                "   previewElents[index]=objs[j]; " +
                "   index++;" +
                "}" +
                "for(var i=0;i<previewElents.length;i++) {" +
                "    previewElents[i].onclick=function() {" +
                "        window.hapj_hybrid.previewImage(this.src,array); " +
                "    }" +
                "}" +
                "})()");
    }

}
