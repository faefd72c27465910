/*
 * Callbacks for the withdrawal page, which makes two requests: checking the Alipay account and
 * submitting the withdrawal. Both report untyped results, and the page also takes general UI
 * handler calls.
 */
package com.solletia.mine.ui.view;

import com.solletia.component.base.IRequestDialogHandler;
import com.solletia.component.base.IUiHandler;
import com.solletia.component.http.HttpResult;

/**
 * 提现
 */
public interface IWithdrawView extends IRequestDialogHandler, IUiHandler {
    void onCheckAlipaySuccess(HttpResult<Object> result);

    void onCheckAlipayFailure(Throwable e);

    void onWithdrawSuccess(HttpResult<Object> result);

    void onWithdrawFailure(Throwable e);
}
