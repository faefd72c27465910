/*
 * Forwards each page-load progress value from the SDK's chrome client to
 * JsBridgeWebview.onPageProgress, which hides the loading dialog and cancels the timeout once
 * progress passes 15.
 */
package com.selnerel.yingbasha.widget;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class JsWebChromeClient extends WebChromeClient {

	private JsBridgeWebview mJsBridgeWebview;

	public JsWebChromeClient(JsBridgeWebview jsBridgeWebview) {
		mJsBridgeWebview = jsBridgeWebview;
	}

	/**
	 * 把加载进度交给JsBridgeWebview处理
	 */
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		mJsBridgeWebview.onPageProgress(newProgress);
	}

}
