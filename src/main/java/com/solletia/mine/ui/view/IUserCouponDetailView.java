/*
 * Callbacks for loading one coupon's details, receiving the same coupon type the list screen pages
 * through, or the error.
 */
package com.solletia.mine.ui.view;

import com.solletia.component.base.IRequestDialogHandler;
import com.solletia.component.base.IUiHandler;
import com.solletia.component.http.HttpResult;
import com.solletia.mine.model.UserCouponVo;

public interface IUserCouponDetailView extends IRequestDialogHandler,IUiHandler {

	public void onGetCouponDetailSuccess(HttpResult<UserCouponVo> result);
	public void onGetCouponDetailFailure(Throwable e);
}
