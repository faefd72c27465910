/*
 * Stores the Weibo OAuth token string in a private SharedPreferences file and rebuilds an
 * Oauth2AccessToken from that string on read; no other token fields are saved.
 */
package com.selnerel.yingbasha.share;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * 保存与读取微博授权 token
 */
public class AccessTokenKeeper {

    private static final String PREFERENCES_NAME = "weibo_access_token";
    private static final String KEY_ACCESS_TOKEN = "access_token";

    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        if (context == null || token == null) {
            return;
        }
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // commit writes synchronously; a null context or token returns earlier without touching
        // storage.
        pref.edit().putString(KEY_ACCESS_TOKEN, token.getToken()).commit();
    }

    public static Oauth2AccessToken readAccessToken(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        Bundle bundle = new Bundle();
        // When nothing was saved, the bundle carries null under the key and the result is whatever
        // parseAccessToken makes of that.
        bundle.putString(KEY_ACCESS_TOKEN, pref.getString(KEY_ACCESS_TOKEN, null));
        return Oauth2AccessToken.parseAccessToken(bundle);
    }
}
