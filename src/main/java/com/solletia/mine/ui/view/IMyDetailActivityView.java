/*
 * Callbacks for an activity detail request; the error callback carries no cause, only the fact of
 * failure.
 */
package com.solletia.mine.ui.view;

import com.solletia.component.base.IRequestDialogHandler;
import com.solletia.component.http.HttpResult;
import com.solletia.mine.model.MyActivityDetailVo;

public interface IMyDetailActivityView extends IRequestDialogHandler {
    void success(HttpResult<MyActivityDetailVo> result);
    void onError();
}
