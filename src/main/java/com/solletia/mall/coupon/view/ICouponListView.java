/*
 * Callback contract for a coupon list screen that is given coupon tab titles together with a list
 * of ids, or an error.
 */
package com.solletia.mall.coupon.view;

import com.solletia.component.base.IEvent;
import com.solletia.component.base.IRequestDialogHandler;
import com.solletia.component.base.IUiHandler;

import java.util.List;

public interface ICouponListView  extends  IRequestDialogHandler, IUiHandler,IEvent{

    //标签为空的处理
    void onCommonCall(Throwable e);

    //标签不为空的处理
    void onGetCouponTitleSuccess(List<String> title, List<String> id);

}
