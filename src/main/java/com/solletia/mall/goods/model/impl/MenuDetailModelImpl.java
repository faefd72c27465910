/*
 * Builds a one- or two-entry parameter map for each menu request and passes the matching
 * ApiManager call to AbRxJavaUtils.toSubscribe, tied to the held activity's lifecycle; the
 * caller's NetSubscriber gets the result.
 */
package com.solletia.mall.goods.model.impl;

import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.mall.api.ApiManager;
import com.solletia.mall.goods.model.IMenuDetailModel;

import java.util.HashMap;

public class MenuDetailModelImpl implements IMenuDetailModel {

    private BaseActivity mActivity;

    public MenuDetailModelImpl(BaseActivity activity) {
        mActivity = activity;
    }

    @Override
    public void getMenuList(long pid, NetSubscriber netSubscriber) {
        HashMap<String, Object> map = new HashMap<>();
        // For the menu list, pid is a store id and goes out as storeId.
        map.put("storeId", pid);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getMenuList(map), mActivity.bindToLifecycle(), netSubscriber);
    }

    @Override
    public void getMenuDetail(long pid, NetSubscriber netSubscriber) {
        HashMap<String, Object> map = new HashMap<>();
        // For the detail, the same pid parameter name carries a product id.
        map.put("productId", pid);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getMenuDetail(map), mActivity.bindToLifecycle(), netSubscriber);
    }

    @Override
    public void getConsultButtonInfo(long storeId, long cateId, NetSubscriber netSubscriber) {
        HashMap<String, Object> map = new HashMap<>();
        // Same endpoint and snake_case keys as the goods-detail consult request, but without a
        // product_id entry.
        map.put("store_id", storeId);
        map.put("cate_id", cateId);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getDemand(map), mActivity.bindToLifecycle(), netSubscriber);
    }
}
