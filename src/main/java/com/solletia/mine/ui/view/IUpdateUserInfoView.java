/*
 * Callbacks for updating user info; success carries an HttpResult with an untyped Object payload,
 * and failure carries the error.
 */
package com.solletia.mine.ui.view;

import com.solletia.component.base.IRequestDialogHandler;
import com.solletia.component.http.HttpResult;

/**
 * 修改用户信息
 */
public interface IUpdateUserInfoView extends IRequestDialogHandler {
    void onUpdateUserInfoSuccess(HttpResult<Object> result);

    void onUpdateUserInfoFailure(Throwable e);
}
