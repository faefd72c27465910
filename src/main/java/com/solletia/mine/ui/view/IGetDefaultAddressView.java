/*
 * Callbacks for fetching the default shipping address, which arrives wrapped inside the server
 * result, or the error that stopped it.
 */
package com.solletia.mine.ui.view;

import com.solletia.component.base.IRequestDialogHandler;
import com.solletia.component.http.HttpResult;
import com.solletia.mine.model.ShippingAddressWrap;

public interface IGetDefaultAddressView extends IRequestDialogHandler {
    void onGetDefaultAddressSuccess(HttpResult<ShippingAddressWrap> result);
    void onGetDefaultAddressFailure(Throwable e);
}
