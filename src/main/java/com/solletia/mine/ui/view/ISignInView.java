/*
 * Callbacks for the sign-in entry; success delivers HomePageVo.ActivityVo in an HttpResult, and
 * failure delivers the error, alongside general UI handler calls.
 */
package com.solletia.mine.ui.view;

import com.solletia.component.base.IRequestDialogHandler;
import com.solletia.component.base.IUiHandler;
import com.solletia.component.http.HttpResult;
import com.solletia.mine.model.HomePageVo;

/**
 * 签到入口
 */
public interface ISignInView extends IRequestDialogHandler, IUiHandler {
    void onGetSignInfoSuccess(HttpResult<HomePageVo.ActivityVo> result);

    void onGetSignInfoFailure(Throwable e);
}
