// 替身：代替腾讯 TBS X5 内核（com.tencent.smtt，仓库里的版本 WebView 有 public getWebChromeClient()/getWebViewClient()，与应用冲突）。
// 系统 CookieManager 自己会写盘：sync 交给 android.webkit.CookieManager.flush。
package com.tencent.smtt.sdk;

import android.content.Context;

public class CookieSyncManager {
    private static CookieSyncManager instance;

    private CookieSyncManager() {
    }

    public static synchronized CookieSyncManager createInstance(Context context) {
        if (instance == null) {
            instance = new CookieSyncManager();
        }
        return instance;
    }

    public static synchronized CookieSyncManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("CookieSyncManager::createInstance() needs to be called before CookieSyncManager::getInstance()");
        }
        return instance;
    }

    public void sync() {
        android.webkit.CookieManager.getInstance().flush();
    }
}
