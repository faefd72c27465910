/*
 * Callbacks through which BackPasswordPresenter reports results to the page.
 */
package com.solletia.login.back;

/**
 * 找回密码页
 */
public interface BackPasswordView {
    void onSendCodeSuccess();

    void changePasswordSuccess();

    /**
     * 手机号未注册
     */
    void onPhoneNORegister();
}
