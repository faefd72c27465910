/*
 * Starts a payment for a pay order id with a channel and remarks.
 */
package com.solletia.order.model;

import com.solletia.component.http.NetSubscriber;

/**
 * 发起支付
 */
public interface PayMoneyModel {
    void postPayMoney(String payOrderVoId, int channel, String remarks, NetSubscriber netSubscriber);
}
