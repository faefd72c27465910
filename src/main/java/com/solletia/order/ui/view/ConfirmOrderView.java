/*
 * Callbacks for an order-confirmation screen: the order result arrives through the base view's
 * type argument, alongside default-address and product-stock results.
 */
package com.solletia.order.ui.view;

import com.solletia.component.http.HttpResult;
import com.solletia.componentservice.base.JHBaseView;
import com.solletia.order.vo.OrderVo;
import com.solletia.order.vo.ShippingAddressWrap;

public interface ConfirmOrderView extends JHBaseView<HttpResult<OrderVo>> {
    void setDefaultAddressResult(ShippingAddressWrap result);

    void getProductStocksSuccess(HttpResult<Integer> result);
}
