// 替身：代替旧版微博 SDK 3.x（com.sina.weibo.sdk，仓库只有新版 API）。本机没有微博：报告未安装，网页授权经应用给的回调报告“已取消”。
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    private final String appKey;
    private final String redirectUrl;
    private final String scope;

    /**
     * The context is ignored, and nothing here reads the stored values.
     */
    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }
}
