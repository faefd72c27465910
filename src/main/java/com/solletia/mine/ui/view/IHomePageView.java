/*
 * Callbacks a home-page screen implements, one group per request: page info, counts, QR code, expo
 * info and record URL.
 */
package com.solletia.mine.ui.view;

import com.solletia.component.base.IRequestDialogHandler;
import com.solletia.component.base.IUiHandler;
import com.solletia.component.http.HttpResult;
import com.solletia.home.model.entity.ExpoInfoVo;
import com.solletia.mine.model.HomePageNumVo;
import com.solletia.mine.model.HomePageVo;
import com.solletia.mine.model.RecordUrlVo;

public interface IHomePageView extends IRequestDialogHandler,IUiHandler {
    void onGetHomePageInfoSuccess(HttpResult<HomePageVo> result);
    void onGetHomePageInfoFailure(Throwable e);
    void onGetHomePageNumSuccess(HttpResult<HomePageNumVo> result);
    void onGetHomePageNumFailure(Throwable e);
    void onGetQrCodeSuccess(HttpResult<String> result);
    void onGetQrCodeFailure(Throwable e);
    /**
     * Expo info arrives as the bare value rather than a server result, and neither it nor the
     * record URL has a failure callback.
     */
    void onGetExpoInfo(ExpoInfoVo result);
    void onGetRecordUrl(HttpResult<RecordUrlVo> result);
}
