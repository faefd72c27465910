/*
 * Callbacks for loading a user's coupon list, delivered as one page of coupons inside the server
 * result, or as an error.
 */
package com.solletia.mine.ui.view;

import com.solletia.component.base.IRequestDialogHandler;
import com.solletia.component.base.IUiHandler;
import com.solletia.component.http.HttpResult;
import com.solletia.componentservice.base.page.PageVo;
import com.solletia.mine.model.UserCouponVo;

public interface ICouponView extends IRequestDialogHandler,IUiHandler {

	public void onGetCouponListSuccess(HttpResult<PageVo<UserCouponVo>> result);
	public void onGetCouponListFailure(Throwable e);
}
