/*
 * Requests behind the order confirmation page: a pre-order from a PostOrderVo, the default
 * address, and the stock for one product id.
 */
package com.solletia.order.model;

import com.solletia.component.http.NetSubscriber;
import com.solletia.order.vo.PostOrderVo;

/**
 * 确认订单页：预下单、默认地址、商品库存
 */
public interface ConfirmOrderModel {
    void getPreOrder(PostOrderVo postOrderVo, NetSubscriber netSubscriber);

    void getDefaultAddress(NetSubscriber netSubscriber);

    void getProductStocks(String productId, NetSubscriber netSubscriber);
}
