/*
 * Callbacks for loading one received coupon's detail. Success delivers the HttpResult wrapping a
 * UserCouponVo, and failure delivers the Throwable.
 */
package com.solletia.mall.coupon.view;

import com.solletia.component.base.IRequestDialogHandler;
import com.solletia.component.base.IUiHandler;
import com.solletia.component.http.HttpResult;
import com.solletia.mall.coupon.vo.UserCouponVo;

/**
 * 用户领到的一张券的详情（券码二维码页）
 */
public interface IUserCouponDetailView extends IRequestDialogHandler, IUiHandler {

    void onGetCouponDetailSuccess(HttpResult<UserCouponVo> result);

    void onGetCouponDetailFailure(Throwable e);
}
