// 替身：代替腾讯 TBS X5 内核（com.tencent.smtt，仓库里的版本 WebView 有 public getWebChromeClient()/getWebViewClient()，与应用冲突）。
// 没有 X5 内核：初始化回调报告 X5 未加载，网页由系统 android.webkit.WebView 显示。
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    private QbSdk() {
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }

    public static void forceSysWebView() {
    }

    /** 清掉系统 WebView 的 Cookie 与 Web 存储（缓存由各 WebView 的 clearCache 清）。 */
    public static void clearAllWebViewCache(Context context, boolean isClearCookie) {
        if (isClearCookie) {
            android.webkit.CookieManager.getInstance().removeAllCookies(null);
        }
        android.webkit.WebStorage.getInstance().deleteAllData();
    }
}
