/*
 * Fetches payment types by an id, optionally showing a progress dialog.
 */
package com.solletia.order.presenter;

/**
 * 获取支付方式
 */
public interface PaymentPresenter {
    void getPaymentType(String orderId, boolean isShowProgress);
}
