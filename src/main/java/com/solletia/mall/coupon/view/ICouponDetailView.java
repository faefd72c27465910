/*
 * Callback contract for a coupon detail screen. It renders a CouponDetailVo through JHBaseView and
 * also receives the raw outcome of a receive request and plain messages to show.
 */
package com.solletia.mall.coupon.view;

import com.solletia.component.base.IEvent;
import com.solletia.component.base.IRequestDialogHandler;
import com.solletia.component.base.IUiHandler;
import com.solletia.component.http.HttpResult;
import com.solletia.componentservice.base.JHBaseView;
import com.solletia.mall.coupon.vo.CouponDetailVo;

public interface ICouponDetailView extends JHBaseView<CouponDetailVo>, IRequestDialogHandler, IUiHandler, IEvent {
    void setReceiveResult(HttpResult<Object> result);

    void setShowMessage(String message);
}
