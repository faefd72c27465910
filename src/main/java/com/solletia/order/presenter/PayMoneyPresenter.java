/*
 * Starts payment for a pay order with a channel and remarks, optionally showing progress.
 */
package com.solletia.order.presenter;

/**
 * 发起支付
 */
public interface PayMoneyPresenter {
    void postPayMoney(String payOrderVoId, int channel, String remarks, boolean isShowProgress);
}
