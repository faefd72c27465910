/*
 * Adds set-password results to the inherited code-sending and countdown callbacks.
 */
package com.solletia.mine.ui.view;

import com.solletia.component.http.HttpResult;

/**
 * 设置/修改密码
 */
public interface ISetPasswordView extends ICountdownView {
    void onSetPasswordCodeSuccess(HttpResult<Object> result);

    void onSetPasswordCodeFailure(Throwable e);
}
