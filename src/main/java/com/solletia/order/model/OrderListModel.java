/*
 * Declares the order-list network actions; each one takes its request inputs plus a NetSubscriber
 * that receives the response.
 */
package com.solletia.order.model;

import com.solletia.component.http.NetSubscriber;

public interface OrderListModel {

    void getOrderList(int pageNum, String status, NetSubscriber netSubscriber);

    void cancelOrder(long orderStoreId, String cancelReason, NetSubscriber netSubscriber);

    void sureGet(long orderStoreId, NetSubscriber netSubscriber);

    void cancelSaleAfter(long orderAfterId, NetSubscriber netSubscriber);
}
