/*
 * Callback contract for a version check: one method receives the server result, the other the
 * thrown error.
 */
package com.solletia.mine.ui.view;

import com.solletia.component.base.IRequestDialogHandler;
import com.solletia.component.http.HttpResult;
import com.solletia.mine.model.VersionVo;

public interface ICheckVersionView extends IRequestDialogHandler {
    void onCheckVersionSuccess(HttpResult<VersionVo> result);
    void onCheckVersionFailure(Throwable e);
}
