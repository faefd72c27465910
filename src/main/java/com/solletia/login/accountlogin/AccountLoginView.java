/*
 * Callbacks through which account login reports an unregistered phone, a success, or a login that
 * still needs a phone bound.
 */
package com.solletia.login.accountlogin;

/**
 * 账号登录页
 */
public interface AccountLoginView {
    /**
     * 手机号未注册
     */
    void onPhoneUnRegister();

    void onLoginSuccess();

    /**
     * 登录成功但账号没有绑定手机
     */
    void onUnBindPhone(String accesstoken);
}
