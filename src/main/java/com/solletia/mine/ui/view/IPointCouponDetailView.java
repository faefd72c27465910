/*
 * Callbacks for the coupon detail page, with both request-dialog and general UI handler calls;
 * success delivers a PointCouponDetailVo, and failure delivers the error.
 */
package com.solletia.mine.ui.view;

import com.solletia.component.base.IRequestDialogHandler;
import com.solletia.component.base.IUiHandler;
import com.solletia.component.http.HttpResult;
import com.solletia.mine.model.PointCouponDetailVo;

/**
 * 卡券详情
 */
public interface IPointCouponDetailView extends IRequestDialogHandler, IUiHandler {
    void onGetPointCouponDetailSuccess(HttpResult<PointCouponDetailVo> result);

    void onGetPointCouponDetailFailure(Throwable e);
}
