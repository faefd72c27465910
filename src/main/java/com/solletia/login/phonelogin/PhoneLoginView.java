/*
 * Callbacks for the code login page: code sent and login succeeded.
 */
package com.solletia.login.phonelogin;

/**
 * 验证码登录页
 */
public interface PhoneLoginView {
    void onSendCodeSuccess();

    void onLoginSuccess();
}
