/*
 * Checks the stored access token and its expiry time, which is kept in seconds. When the check
 * fails, isLogin opens LoginActivity, and for an expired token it first clears the user info.
 * isOnlyLogin does the same check without opening the login screen.
 */
package com.selnerel.yingbasha.utils;

import android.content.Context;
import android.content.Intent;

import com.selnerel.yingbasha.component.mine.login_regist.login.LoginActivity;
import com.obrirex.hunbasha.sharepreference.UserInfoPreference;

/**
 * 是否登陆的工具<br/>
 */
public class LoginUtil {
    /**
     * 判断用户是否登录
     */
    public static boolean isLogin(Context mContext) {
        return isLogin(mContext, null);
    }

    /**
     * 判断用户是否登录
     */
    public static boolean isLogin(Context mContext, String url) {
        String access_token = UserInfoPreference.getIntence().getString("access_token");
        long time = UserInfoPreference.getIntence().getLong("token_expire_time");
        if (access_token != null) {
            // The comparison is strict: an expiry of 1800 passes while the clock reads 1799
            // seconds and fails from 1800 on.
            if (time > System.currentTimeMillis() / 1000) {
                return true;
            } else {
                UserInfoPreference.getIntence().clearUserInfo();
                startLogin(mContext,url);
                return false;
            }
        } else {
            startLogin(mContext,url);
            return false;
        }
    }

    /**
     * 登陆界面调用方法
     * @param mContext Context类的对象
     * @param url      登陆成功后回调的url地址
     */
    private static void startLogin(Context mContext,String url){
        Intent intent=new Intent(mContext, LoginActivity.class);
        if (url!=null){
            // The url is passed in the link extra; a null url adds no extra.
            intent.putExtra("link",url);
        }
        mContext.startActivity(intent);
    }
    /**
     * 判断用户是否登录
     */
    public static boolean isOnlyLogin() {
        String access_token = UserInfoPreference.getIntence().getString("access_token");
        long time = UserInfoPreference.getIntence().getLong("token_expire_time");
        if (access_token != null) {
            if (time > System.currentTimeMillis() / 1000) {
                return true;
            } else {
                UserInfoPreference.getIntence().clearUserInfo();
                return false;
            }
        } else {
            return false;
        }
    }
}
