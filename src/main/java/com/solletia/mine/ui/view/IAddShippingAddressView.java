/*
 * Callbacks for a page that adds a shipping address; success carries the saved address wrapped in
 * an HttpResult, and failure carries the thrown error.
 */
package com.solletia.mine.ui.view;

import com.solletia.component.base.IRequestDialogHandler;
import com.solletia.component.http.HttpResult;
import com.solletia.mine.model.ShippingAddressVo;

/**
 * 添加收货地址
 */
public interface IAddShippingAddressView extends IRequestDialogHandler {
    void onAddShippingAddressSuccess(HttpResult<ShippingAddressVo> result);

    void onAddShippingAddressFailure(Throwable e);
}
