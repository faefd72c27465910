/*
 * Looks up payment types for a store id and answers through the subscriber.
 */
package com.solletia.order.model;

import com.solletia.component.http.NetSubscriber;

/**
 * 商家支持的支付方式
 */
public interface PaymentModel {
    void getPaymentType(String storeId, NetSubscriber netSubscriber);
}
