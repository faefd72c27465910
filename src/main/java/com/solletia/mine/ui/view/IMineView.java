/*
 * Callbacks for the personal-centre screen: content list, user info, QR code and record URL
 * requests each report back here.
 */
package com.solletia.mine.ui.view;

import com.solletia.component.base.IRequestDialogHandler;
import com.solletia.component.http.HttpResult;
import com.solletia.mine.model.RecordUrlVo;
import com.solletia.mine.ui.vo.MineCmsInfoListVo;
import com.solletia.mine.ui.vo.MineUserInfoVo;

import java.util.List;

public interface IMineView extends IRequestDialogHandler {
    void setCmsInfoResult(HttpResult<List<MineCmsInfoListVo>> result);
    /**
     * Content and user-info errors arrive as message strings, while the QR code failure passes the
     * Throwable itself.
     */
    void setCmsInfoError(String msg);
    void setUserInfoResult(HttpResult<MineUserInfoVo> result);
    void setUserInfoError(String msg);
    void onGetQrCodeSuccess(HttpResult<String> result);
    void onGetQrCodeFailure(Throwable e);
    void onGetRecordUrl(HttpResult<RecordUrlVo> result);

}
