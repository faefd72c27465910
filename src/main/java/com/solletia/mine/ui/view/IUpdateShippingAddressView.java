/*
 * Callbacks for editing a shipping address; success returns the updated address as a
 * ShippingAddressVo in an HttpResult, and failure returns the error.
 */
package com.solletia.mine.ui.view;

import com.solletia.component.base.IRequestDialogHandler;
import com.solletia.component.http.HttpResult;
import com.solletia.mine.model.ShippingAddressVo;

/**
 * 修改收货地址
 */
public interface IUpdateShippingAddressView extends IRequestDialogHandler {
    void onUpdateShippingAddressSuccess(HttpResult<ShippingAddressVo> result);

    void onUpdateShippingAddressFailure(Throwable e);
}
