// 替身：代替旧版微博 SDK 3.x（com.sina.weibo.sdk，仓库只有新版 API）。本机没有微博：报告未安装，网页授权经应用给的回调报告“已取消”。
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

public class Oauth2AccessToken {
    private String token = "";

    /**
     * Only access_token is read; the SDK also reads expiry.
     */
    public static Oauth2AccessToken parseAccessToken(Bundle bundle) {
        Oauth2AccessToken accessToken = new Oauth2AccessToken();
        if (bundle != null && bundle.getString("access_token") != null) {
            accessToken.token = bundle.getString("access_token");
        }
        return accessToken;
    }

    public String getToken() {
        return token;
    }
}
