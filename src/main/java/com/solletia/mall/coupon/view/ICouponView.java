/*
 * Callback contract for a list of UserCouponVo. A success passes the whole HttpResult that wraps a
 * page, so the view reads the result itself, and a failure passes the Throwable.
 */
package com.solletia.mall.coupon.view;

import com.solletia.component.base.IRequestDialogHandler;
import com.solletia.component.base.IUiHandler;
import com.solletia.component.http.HttpResult;
import com.solletia.componentservice.base.page.PageVo;
import com.solletia.mall.coupon.vo.UserCouponVo;

public interface ICouponView extends IRequestDialogHandler, IUiHandler {
    void onGetCouponListSuccess(HttpResult<PageVo<UserCouponVo>> data);

    void onGetCouponListFailure(Throwable e);
}
