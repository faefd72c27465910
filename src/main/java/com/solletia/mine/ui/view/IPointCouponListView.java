/*
 * Callbacks for the user's coupon list; the success call carries a MyPointCouponVo in an
 * HttpResult, and failure carries the error.
 */
package com.solletia.mine.ui.view;

import com.solletia.component.base.IRequestDialogHandler;
import com.solletia.component.http.HttpResult;
import com.solletia.mine.model.MyPointCouponVo;

/**
 * 我的卡券列表
 */
public interface IPointCouponListView extends IRequestDialogHandler {
    void onGetPointCouponListSuccess(HttpResult<MyPointCouponVo> result);

    void onGetPointCouponListFailure(Throwable e);
}
