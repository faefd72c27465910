/*
 * Callbacks for the baby-editing screen: results of fetching, updating and deleting a baby and of
 * deleting a pregnancy record.
 */
package com.solletia.mine.ui.view;

import com.solletia.component.base.IRequestDialogHandler;
import com.solletia.component.http.HttpResult;
import com.solletia.mine.ui.vo.BabyInfoVo;

public interface IUpdateBabyView extends IRequestDialogHandler {
    void setDeleteBabyInfoResult(HttpResult<Object> result);
    void setGetBabyInfoResult(HttpResult<BabyInfoVo> result);
    void setUpdateBabyInfoResult(HttpResult<Object> result);
    void setDeletePregnantResult(HttpResult<Object> result);

    /**
     * Only pregnancy deletion has an error callback here.
     */
    void deletePregnantError(Throwable throwable);
}
