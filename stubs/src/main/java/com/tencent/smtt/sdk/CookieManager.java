// 替身：代替腾讯 TBS X5 内核（com.tencent.smtt，仓库里的版本 WebView 有 public getWebChromeClient()/getWebViewClient()，与应用冲突）。
// 交给系统 android.webkit.CookieManager。
package com.tencent.smtt.sdk;

public class CookieManager {
    private static final CookieManager INSTANCE = new CookieManager();

    public static CookieManager getInstance() {
        return INSTANCE;
    }

    private android.webkit.CookieManager system() {
        return android.webkit.CookieManager.getInstance();
    }

    public void setAcceptCookie(boolean accept) {
        system().setAcceptCookie(accept);
    }

    public void setCookie(String url, String value) {
        system().setCookie(url, value);
    }

    public String getCookie(String url) {
        return system().getCookie(url);
    }

    public void removeAllCookie() {
        system().removeAllCookies(null);
    }
}
