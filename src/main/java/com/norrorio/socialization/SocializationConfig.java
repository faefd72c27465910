/*
 * Shared app keys and platform type codes for the login, pay and share utilities. ShareUtil
 * dispatches on every type code, while LoginUtil and PayUtil accept only TYPE_WEIXIN and report
 * failure for the rest.
 */
package com.norrorio.socialization;

/**
 * 第三方平台的应用标识（发布时换成在各开放平台申请到的值）
 */
public final class SocializationConfig {
    public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
    public static final String WEIBO_REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    public static final String WEIBO_SCOPE = "";

    /** 平台类型：1 QQ，2 QQ空间，3 微信，4 朋友圈，5 微博 */
    public static final int TYPE_QQ = 1;
    public static final int TYPE_QZONE = 2;
    public static final int TYPE_WEIXIN = 3;
    public static final int TYPE_WEIXIN_TIMELINE = 4;
    public static final int TYPE_WEIBO = 5;

    private SocializationConfig() {
    }
}
