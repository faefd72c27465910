/*
 * Callbacks for a page that sends a verification code and then shows a countdown; each tick
 * carries the remaining milliseconds.
 */
package com.solletia.mine.ui.view;

import com.solletia.component.base.IRequestDialogHandler;

/**
 * 发送验证码后倒计时的页面
 */
public interface ICountdownView extends IRequestDialogHandler {
    void onTick(long millisUntilFinished);

    void onFinish();

    /**
     * 验证码是否发送成功
     */
    void onGetVerificationCode(boolean isSuccess);
}
