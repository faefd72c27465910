/*
 * Callbacks that a coupon QR code request reports to its view: the successful HttpResult carrying
 * a CouponVo, or the Throwable on failure.
 */
package com.solletia.mine.ui.view;

import com.solletia.component.base.IRequestDialogHandler;
import com.solletia.component.base.IUiHandler;
import com.solletia.component.http.HttpResult;
import com.solletia.mall.goods.vo.CouponVo;

public interface ICouponQrCodeView extends IRequestDialogHandler, IUiHandler {

    void onGetCouponQrCodeSuccess(HttpResult<CouponVo> data);

    void onGetCouponQrCodeFailure(Throwable throwable);
}
