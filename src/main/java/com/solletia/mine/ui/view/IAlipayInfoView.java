/*
 * Callbacks for a page showing the bound Alipay account; success delivers an AlipayVo in an
 * HttpResult, and failure delivers the error.
 */
package com.solletia.mine.ui.view;

import com.solletia.component.base.IRequestDialogHandler;
import com.solletia.component.http.HttpResult;
import com.solletia.mine.model.AlipayVo;

/**
 * 支付宝绑定信息
 */
public interface IAlipayInfoView extends IRequestDialogHandler {
    void onGetAlipayInfoSuccess(HttpResult<AlipayVo> result);

    void onGetAlipayInfoFailure(Throwable e);
}
