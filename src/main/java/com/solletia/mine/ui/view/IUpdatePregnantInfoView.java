/*
 * Callbacks for the pregnancy-editing screen, one result method and one error method for each of
 * fetching, updating and deleting pregnancy information.
 */
package com.solletia.mine.ui.view;

import com.solletia.component.base.IRequestDialogHandler;
import com.solletia.component.http.HttpResult;
import com.solletia.mine.ui.vo.PregnantStatusInfoVo;

public interface IUpdatePregnantInfoView extends IRequestDialogHandler {

    /**
     * 孕期信息
     * @param result
     */
    void setPregnantInfoResult(HttpResult<PregnantStatusInfoVo> result);

    /**
     * 修改孕期信息
     * @param result
     */
    void setUpdatePregnantResult(HttpResult<Object> result);

    /**
     * 获取孕期失败
     * @param throwable
     */
    void getPregnantInfoError(Throwable throwable);

    /**
     * 更新孕期失败
     * @param throwable
     */
    void updatePregnantError(Throwable throwable);

    /**
     * Deletion reports a result with an untyped payload, like the update; its failure goes to the
     * callback that follows.
     */
    void setDeletePregnantResult(HttpResult<Object> result);

    void deletePregnantError(Throwable throwable);
}
