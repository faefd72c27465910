/*
 * Adds Alipay binding results to the code-sending and code-checking callbacks it inherits.
 */
package com.solletia.mine.ui.view;

import com.solletia.component.http.HttpResult;

/**
 * 绑定/更新支付宝
 */
public interface IBindAlipayView extends ICheckVerificationCodeView {
    void onBindAlipaySuccess(HttpResult<Integer> result);

    void onBindAlipayFailure(Throwable e);
}
