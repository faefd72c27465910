/*
 * Builds the payment request map from the pay order id, channel and remarks, then subscribes it
 * with the activity's lifecycle binding.
 */
package com.solletia.order.model.impl;

import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.order.api.ApiManager;
import com.solletia.order.model.PayMoneyModel;

import java.util.HashMap;

/**
 * 发起支付：支付单id、支付方式（paymentType）、支付配置id
 */
public class PayMoneyModelImpl implements PayMoneyModel {

    private BaseActivity mActivity;

    public PayMoneyModelImpl(BaseActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void postPayMoney(String payOrderVoId, int channel, String remarks, NetSubscriber netSubscriber) {
        // The body holds exactly three keys. channel is autoboxed, so channel 2 goes out as the
        // number 2, and a null remarks is kept as a null value.
        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("payOrderVoId", payOrderVoId);
        requestData.put("channel", channel);
        requestData.put("remarks", remarks);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().postPayMoney(requestData), mActivity.bindToLifecycle(), netSubscriber);
    }
}
