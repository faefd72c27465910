package com.solletia.login.analysis;

/**
 * Event names passed to setBuryingPoint. The string values are what gets reported, so a constant
 * can be renamed freely but editing a value changes the recorded event.
 */
public interface LoginActionName {
    /**
     * login
     * 登陆打开 login_open
     * 登陆关闭 login_close
     * 获取验证码 login_get_code
     * 忘记密码 login_to_retrieve
     * 协议 login_protocol
     * 服务条款 login_policy
     * 验证码登录 login_to_code
     * 密码登录 login_to_password
     * 确认登陆 login_code_confirm
     * login_password_confirm
     * 微信登录 login_weixin
     */
    String LOGIN_OPEN = "login_open";
    String LOGIN_CLOSE = "login_close";
    String LOGIN_GET_CODE = "login_get_code";
    String LOGIN_TO_RETRIEVE = "login_to_retrieve";
    String LOGIN_PROTOCOL = "login_protocol";
    String LOGIN_POLICY = "login_policy";
    String LOGIN_TO_CODE = "login_to_code";
    String LOGIN_TO_PASSWORD = "login_to_password";
    String LOGIN_CODE_CONFIRM = "login_code_confirm";
    String LOGIN_PASSWORD_CONFIRM = "login_password_confirm";
    String LOGIN_WEIXIN = "login_weixin";

    /**
     *
     * 登陆 bind_confirm
     * 获取验证码 bind_get_code
     */
    String BIND_CONFIRM = "bind_confirm";
    String BIND_GET_CODE = "bind_get_code";

    /**
     * bind_phone_get_code
     * bind_phone_bind_btn
     * bind_phone_back_btn
     * bind_phone_binded_to_login
     */
    String BIND_PHONE_GET_CODE = "bind_phone_get_code";
    String BIND_PHONE_BIND_BTN = "bind_phone_bind_btn";
    String BIND_PHONE_BACK_BTN = "bind_phone_back_btn";
    String BIND_PHONE_BINDED_TO_LOGIN = "bind_phone_binded_to_login";
    /**
     * retrieve 找回
     * retrieve_close
     * retrieve_get_code
     * retrieve_confirm
     */
    String RETRIEVE_CLOSE = "retrieve_close";
    String RETRIEVE_GET_CODE = "retrieve_get_code";
    String RETRIEVE_CONFIRM = "retrieve_confirm";

}
