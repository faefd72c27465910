/*
 * Sends the address list request, which has no parameters, through the order ApiManager and hands
 * the response to the caller's subscriber.
 */
package com.solletia.order.model.impl;

import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.order.api.ApiManager;
import com.solletia.order.model.AddressListModel;

/**
 * 收货地址列表请求，绑定在传入页面的生命周期上
 */
public class AddressListModelImpl implements AddressListModel {

    /**
     * Every request reads bindToLifecycle from this activity, so it must be non-null.
     */
    private BaseActivity mActivity;

    public AddressListModelImpl(BaseActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void getAddressList(NetSubscriber netSubscriber) {
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getAddressList(), mActivity.bindToLifecycle(), netSubscriber);
    }
}
