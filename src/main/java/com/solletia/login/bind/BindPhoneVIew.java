/*
 * Callbacks BindPhonePresenter uses to report a sent code and a completed binding.
 */
package com.solletia.login.bind;

/**
 * 绑定手机号页
 */
public interface BindPhoneVIew {
    void onSendCodeSuccess();

    void onBindPhoneSuccess();
}
