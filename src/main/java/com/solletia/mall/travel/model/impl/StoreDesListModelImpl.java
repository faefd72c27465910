/*
 * Fetches a merchant's destination list: the store id goes into a request map under store_id, the
 * shared API manager builds the request, and the subscriber receives the result. Each subscription
 * is bound to the lifecycle of the activity given at construction.
 */
package com.solletia.mall.travel.model.impl;

import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.mall.api.ApiManager;
import com.solletia.mall.travel.model.StoreDesListModel;

import java.util.HashMap;

public class StoreDesListModelImpl implements StoreDesListModel {

    private BaseActivity mActivity;

    public StoreDesListModelImpl(BaseActivity activity) {
        mActivity = activity;
    }

    @Override
    public void getStoreDesList(long storeId, NetSubscriber netSubscriber) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("store_id", storeId);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getStoreDesList(map), mActivity.bindToLifecycle(), netSubscriber);
    }
}
