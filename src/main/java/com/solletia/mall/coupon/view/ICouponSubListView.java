/*
 * Callback contract for a paged coupon list. Each loaded page arrives with its page number and its
 * SearchVo.CouponList items, and errors come through either of two failure callbacks.
 */
package com.solletia.mall.coupon.view;

import com.solletia.component.base.IEvent;
import com.solletia.component.base.IRequestDialogHandler;
import com.solletia.component.base.IUiHandler;
import com.solletia.mall.store.vo.SearchVo;

import java.util.List;

public interface ICouponSubListView extends IRequestDialogHandler, IUiHandler, IEvent{

    void onGetCouponListSuccess(int pageNum, List<SearchVo.CouponList> dataList);

    void onGetCouponListFailure(Throwable e);

    void onGetCouponListCommonCall(Throwable e);

}
