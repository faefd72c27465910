/*
 * Callback contract for a screen that loads a SceneVo and gets back either the loaded data through
 * success or the error through falure.
 */
package com.solletia.mall.coupon.view;

import com.solletia.component.base.IEvent;
import com.solletia.component.base.IRequestDialogHandler;
import com.solletia.component.base.IUiHandler;
import com.solletia.mall.coupon.vo.SceneVo;

public interface ICouponIndustryView extends IRequestDialogHandler, IUiHandler, IEvent{

    void success(SceneVo data);

    void falure(Throwable e);
}
