/*
 * Routes page lifecycle events and link clicks from the SDK's WebView to the JsBridgeWebview it
 * wraps. Started, finished and error events drive the bridge's loading dialog and timeout. Links
 * are checked in order: tel links dial, ybs links go to the app-scheme router, and other links
 * load normally only when connected.
 */
package com.selnerel.yingbasha.widget;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.obrirex.hunbasha.http.HttpConfig;
import com.obrirex.hunbasha.utils.logger;

public class JsWebViewClient extends WebViewClient {

	private JsBridgeWebview mJsBridgeWebview;

	public JsWebViewClient(JsBridgeWebview jsBridgeWebview) {
		mJsBridgeWebview = jsBridgeWebview;
	}

	/**
	 * 页面开始加载
	 */
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		mJsBridgeWebview.onPageStart();

	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// The WebView's title is passed on first; onPageFinish then asks the page for its own
		// title through the bridge.
		mJsBridgeWebview.setWebViewTitle(view.getTitle());
		mJsBridgeWebview.onPageFinish();
	}

	/**
	 * 页面的拦截事件，根据链接跳转
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		logger.e("link -- " + url);
		// 打电话
		if (url.startsWith("tel")) {
			mJsBridgeWebview.call(url);
			return true;
		}

		// 跳转app
		if (url.startsWith("ybs")) {
			mJsBridgeWebview.shouldOverrideUrlLoading(url);
			return true;
		}

		// When connected, the link is recorded as the current URL before normal loading, which may
		// trigger a login from its jhu cookie. When offline, the failure path runs and the load is
		// blocked.
		if (HttpConfig.getIS_CONNECTED()) {
			mJsBridgeWebview.setCurrentHttpUrl(url);
			return super.shouldOverrideUrlLoading(view, url);
		}
		mJsBridgeWebview.onPageFailed();
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		mJsBridgeWebview.onPageFailed();
	}
}
