/*
 * Wraps the store id in a one-key map, sends it through ApiManager.getPaymentType, and subscribes
 * with the activity's lifecycle binding.
 */
package com.solletia.order.model.impl;

import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.order.api.ApiManager;
import com.solletia.order.model.PaymentModel;

import java.util.HashMap;

/**
 * 按商家取支付方式，绑定在传入页面的生命周期上
 */
public class PaymentModelImpl implements PaymentModel {

    /**
     * Source of bindToLifecycle; it must be non-null before any request.
     */
    private BaseActivity mActivity;

    public PaymentModelImpl(BaseActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void getPaymentType(String storeId, NetSubscriber netSubscriber) {
        HashMap<String, Object> requestData = new HashMap<>();
        // storeId is the only parameter, so "88" becomes {storeId=88}.
        requestData.put("storeId", storeId);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getPaymentType(requestData), mActivity.bindToLifecycle(), netSubscriber);
    }
}
