/*
 * Receives payment types as a PayWayVo list, plus show and dismiss calls for a progress dialog.
 */
package com.solletia.order.ui.view;

import com.solletia.order.vo.PayWayVo;

import java.util.List;

/**
 * 支付方式的结果
 */
public interface PaymentView {
    void getPaymentTypeSuccess(List<PayWayVo> vos);

    void showDialog();

    void dismissDialog();
}
