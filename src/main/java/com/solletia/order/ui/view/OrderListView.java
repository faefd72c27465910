/*
 * Callbacks for an order-list screen: list data arrives through the base view's type argument, and
 * three methods receive order-action results.
 */
package com.solletia.order.ui.view;

import com.solletia.component.http.HttpResult;
import com.solletia.componentservice.base.JHBaseView;
import com.solletia.order.orderlist.list.OrderListResult;

public interface OrderListView extends JHBaseView<OrderListResult> {
    void setCancelOrderResult(HttpResult<Object> result);
    void setSureGetResult(HttpResult<Object> result);
    void setCancelSaleAfter(HttpResult<Boolean> result);
}
