/*
 * Callbacks for the membership level page; success passes a LevelVo in an HttpResult, and failure
 * passes the error.
 */
package com.solletia.mine.ui.view;

import com.solletia.component.base.IRequestDialogHandler;
import com.solletia.component.http.HttpResult;
import com.solletia.mine.model.LevelVo;

/**
 * 会员等级说明
 */
public interface ILevelView extends IRequestDialogHandler {
    void onGetLevelSuccess(HttpResult<LevelVo> result);

    void onGetLevelFailure(Throwable e);
}
