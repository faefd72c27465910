/*
 * Callbacks for the shipping address list page, covering three requests: loading the list, marking
 * one address as the default, and deleting one. Each request has its own success and failure call.
 */
package com.solletia.mine.ui.view;

import com.solletia.component.base.IRequestDialogHandler;
import com.solletia.component.http.HttpResult;
import com.solletia.mine.model.ShippingAddressVo;

import java.util.List;

/**
 * 收货地址列表
 */
public interface IShippingAddressView extends IRequestDialogHandler {
    void onGetShippingAddressSuccess(HttpResult<List<ShippingAddressVo>> result);

    void onGetShippingAddressFailure(Throwable e);

    void onSetDefaultShippingAddressSuccess(HttpResult<Object> result);

    void onSetDefaultShippingAddressFailure(Throwable e);

    void onDeleteShippingAddressSuccess(HttpResult<Object> result);

    void onDeleteShippingAddressFailure(Throwable e);
}
