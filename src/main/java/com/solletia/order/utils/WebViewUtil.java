/*
 * Decides whether a URL from a web page should leave the WebView. Web, file, about and javascript
 * schemes stay inside, and any other URL is turned into an intent and started.
 */
package com.solletia.order.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.net.URISyntaxException;

/**
 * 网页里的应用跳转地址（微信、支付宝、intent://、电话等非 http 地址）交给系统打开
 */
public class WebViewUtil {

    /**
     * @return true 表示地址已交给系统处理（或无法处理但不应再由 WebView 加载）
     */
    public static boolean shouldOverrideIntentUrl(Context context, String url) {
        if (url == null) {
            return false;
        }
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://")
                || url.startsWith("about:") || url.startsWith("javascript:")) {
            return false;
        }
        try {
            Intent intent;
            if (url.startsWith("intent://")) {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            }
            // Required when context is not an Activity; without this flag, startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException | URISyntaxException e) {
            e.printStackTrace();
        }
        // Returns true even after a caught failure, such as a scheme that no installed app
        // handles, so the WebView does not try to load it.
        return true;
    }
}
