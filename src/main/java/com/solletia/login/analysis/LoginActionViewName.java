package com.solletia.login.analysis;

/**
 * Action names for the login, bind and retrieve-password screens. Each string names one action, so
 * keep values unique. Renaming a value changes the name that is sent, even if the constant name
 * stays.
 */
public interface LoginActionViewName {

    //登录 密码
    String LOGIN_TO_PASSWORD = "login_to_password";
    //登录 短信验证码
    String LOGIN_TO_CODE = "login_to_code";
    //登录 获取验证码
    String LOGIN_GET_CODE = "login_get_code";
    //登录 密码登录确定
    String LOGIN_PASSWORD_CONFIRM = "login_password_confirm";
    //登录 验证码登录确定
    String LOGIN_CODE_CONFIRM = "login_code_confirm";
    //登录 找回密码
    String LOGIN_TO_RETRIEVE = "login_to_retrieve";
    //登录 退出
    String LOGIN_CLOSE = "login_close";
    //登录 隐私政策
    String LOGIN_POLICY = "login_policy";
    //登录 协议
    String LOGIN_PROTOCOL = "login_protocol";


    //绑定 获取验证码
    String BIND_GET_CODE = "bind_get_code";
    //绑定 绑定确定
    String BIND_CONFIRM = "bind_confirm";


    //找回密码 获取验证码
    String RETRIEVE_GET_CODE = "retrieve_get_code";
    //找回密码 找回密码确定
    String RETRIEVE_CONFIRM = "retrieve_confirm";
    //找回密码 退出
    String RETRIEVE_CLOSE = "retrieve_close";

}
