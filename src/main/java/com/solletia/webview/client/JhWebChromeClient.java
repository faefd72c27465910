/*
 * Passes page load progress and titles from the X5 WebView to the owning JsBridgeWebview. Every
 * file-chooser request goes to an OpenFileChooserCallBack that is set from outside.
 */
package com.solletia.webview.client;

import android.annotation.TargetApi;
import android.net.Uri;

import com.solletia.webview.JsBridgeWebview;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class JhWebChromeClient extends WebChromeClient {
    private JsBridgeWebview mWebview;
    private OpenFileChooserCallBack mOpenFileChooserCallBack;

    public JhWebChromeClient(JsBridgeWebview webview) {
        this.mWebview = webview;
    }

    public OpenFileChooserCallBack getOpenFileChooserCallBack() {
        return mOpenFileChooserCallBack;
    }

    public void setOpenFileChooserCallBack(OpenFileChooserCallBack openFileChooserCallBack) {
        mOpenFileChooserCallBack = openFileChooserCallBack;
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        super.onProgressChanged(webView, i);

        // The progress value is passed on unchanged; the null check skips forwarding when no
        // webview was given.
        if(mWebview != null) {
            mWebview.loadProgress(i);
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        if(mWebview != null) {
            mWebview.loadTitle(title);
        }
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        mOpenFileChooserCallBack.openFileChooserCallBack(valueCallback, "image/*");
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
        mOpenFileChooserCallBack.openFileChooserCallBack(valueCallback, acceptType);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        // The capture argument is dropped; only the accept type reaches the callback.
        mOpenFileChooserCallBack.openFileChooserCallBack(valueCallback, acceptType);
    }

    @Override
    @TargetApi(21)
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
        // The callback's boolean is returned unchanged and tells the WebView whether the chooser
        // request was handled.
        return mOpenFileChooserCallBack.showFileChooserCallBack(webView, valueCallback, fileChooserParams);
    }

    public interface OpenFileChooserCallBack {
        void openFileChooserCallBack(ValueCallback<Uri> uploadFile, String acceptType);

        boolean showFileChooserCallBack(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams);
    }
}
