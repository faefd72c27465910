/*
 * Implements the order-list actions by packing the arguments into a String-to-Object map and
 * calling the matching ApiManager request. Each request is handed to AbRxJavaUtils.toSubscribe
 * together with the activity's bindToLifecycle() result and the caller's subscriber. The activity
 * given to the constructor is kept for the model's whole life and is used only for that lifecycle
 * binding.
 */
package com.solletia.order.model.impl;

import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.order.api.ApiManager;
import com.solletia.order.model.OrderListModel;

import java.util.HashMap;

public class OrderListModelImpl implements OrderListModel {

    private BaseActivity mActivity;

    /**
     * mActivity must not be null, because every request calls bindToLifecycle() on it.
     */
    public OrderListModelImpl(BaseActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void getOrderList(int pageNum, String status, NetSubscriber netSubscriber) {
        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("orderStatus", status);
        requestData.put("pageNum",pageNum);
        // Page size is fixed at 20 for every call; only pageNum and status change from one request
        // to the next.
        requestData.put("pageSize",20);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getOrderList(requestData),mActivity.bindToLifecycle(),netSubscriber);
    }

    @Override
    public void cancelOrder(long orderStoreId, String cancelReason, NetSubscriber netSubscriber) {
        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("orderStoreId", orderStoreId);
        requestData.put("cancelReason", cancelReason);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().postCancelOrder(requestData),mActivity.bindToLifecycle(),netSubscriber);
    }

    @Override
    public void sureGet(long orderStoreId, NetSubscriber netSubscriber) {
        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("orderStoreId", orderStoreId);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().postSureGet(requestData),mActivity.bindToLifecycle(),netSubscriber);
    }

    @Override
    public void cancelSaleAfter(long orderAfterId, NetSubscriber netSubscriber) {
        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("orderAfterId",orderAfterId);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().postCancelSaleAfter(requestData),mActivity.bindToLifecycle(),netSubscriber);
    }
}
