/*
 * Builds the three confirm-order requests and subscribes each through AbRxJavaUtils with the
 * activity's lifecycle binding. The pre-order request sends a PostOrderVo body, while the default
 * address and stock lookups send small key maps.
 */
package com.solletia.order.model.impl;

import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.order.api.ApiManager;
import com.solletia.order.model.ConfirmOrderModel;
import com.solletia.order.vo.PostOrderVo;

import java.util.HashMap;

/**
 * 确认订单页请求，绑定在传入页面的生命周期上
 */
public class ConfirmOrderModelImpl implements ConfirmOrderModel {

    private BaseActivity mActivity;

    public ConfirmOrderModelImpl(BaseActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void getPreOrder(PostOrderVo postOrderVo, NetSubscriber netSubscriber) {
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getPreOrder(postOrderVo), mActivity.bindToLifecycle(), netSubscriber);
    }

    @Override
    public void getDefaultAddress(NetSubscriber netSubscriber) {
        // The default address request sends an empty map; nothing in it selects which address.
        HashMap<String, Object> requestData = new HashMap<>();
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getDefaultAddress(requestData), mActivity.bindToLifecycle(), netSubscriber);
    }

    @Override
    public void getProductStocks(String productId, NetSubscriber netSubscriber) {
        HashMap<String, Object> requestData = new HashMap<>();
        // productId is the only key, so "1001" becomes {productId=1001}; a null id is kept as a
        // null value.
        requestData.put("productId", productId);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getProductStocks(requestData), mActivity.bindToLifecycle(), netSubscriber);
    }
}
