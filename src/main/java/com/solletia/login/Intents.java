package com.solletia.login;

/**
 * 登录模块页面间传递的 Intent 参数名
 */
public class Intents {
    /**
     * 手机号（验证码登录页与账号登录页之间带过去的输入）
     */
    public static final String INTENT_PHONE_LOGIN = "intent_phone_login";
    /**
     * 账号（账号登录页与验证码登录页之间带过去的输入）
     */
    public static final String INTENT_ACCOUNT_LOGIN = "intent_account_login";
    /**
     * 是否在登录过程中调起的绑定手机
     */
    public static final String IS_LOGINING_BIND_PHONE = "is_logining_bind_phone";
    /**
     * 登录得到的 access token
     */
    public static final String ACCOUNT_TOKEN = "account_token";
}
