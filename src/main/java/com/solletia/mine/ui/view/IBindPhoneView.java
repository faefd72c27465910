/*
 * Callbacks for binding a phone number or changing an already bound one, as two success and
 * failure pairs; both successes carry an untyped HttpResult.
 */
package com.solletia.mine.ui.view;

import com.solletia.component.base.IRequestDialogHandler;
import com.solletia.component.http.HttpResult;

/**
 * 绑定/更换手机号
 */
public interface IBindPhoneView extends IRequestDialogHandler {
    void onBindPhoneCodeSuccess(HttpResult<Object> result);

    void onBindPhoneCodeFailure(Throwable e);

    void onChangeBindPhoneCodeSuccess(HttpResult<Object> result);

    void onChangeBindPhoneCodeFailure(Throwable e);
}
