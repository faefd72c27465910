/*
 * Extends the countdown callbacks with one report of whether an entered code passed.
 */
package com.solletia.mine.ui.view;

/**
 * 校验验证码的页面
 */
public interface ICheckVerificationCodeView extends ICountdownView {
    void onCheckVerificationCode(boolean isSuccess);
}
