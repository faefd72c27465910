/*
 * Converts cart actions into request maps and sends each through the order ApiManager with the
 * activity's lifecycle binding. Callers pass cart ids as Long keys and quantities as Integer
 * values, and each method renames them to the server's field names.
 */
package com.solletia.order.model.impl;

import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.order.api.ApiManager;
import com.solletia.order.model.ShoppingCartModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车请求，绑定在传入页面的生命周期上
 */
public class ShoppingCartModelImpl implements ShoppingCartModel {

    private BaseActivity mActivity;

    public ShoppingCartModelImpl(BaseActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void loadShoppingCartData(int pageIndex, NetSubscriber netSubscriber) {
        HashMap<String, Object> requestData = new HashMap<>();
        // pageNum is sent exactly as passed, and the page size is fixed at 20 for every load.
        requestData.put("pageNum", pageIndex);
        requestData.put("pageSize", 20);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getShoppingCartData(requestData), mActivity.bindToLifecycle(), netSubscriber);
    }

    /**
     * map：购物车id -> 新数量，每次只改一件
     */
    @Override
    public void changeGoodsNum(HashMap<Long, Integer> map, NetSubscriber netSubscriber) {
        HashMap<String, Object> requestData = new HashMap<>();
        // Every entry writes the same two keys, so the request ends up with one id and quantity
        // pair. For example, {42=3} becomes orderCartId=42, productSkuQty=3, and an empty map
        // sends no keys.
        for (Map.Entry<Long, Integer> entry : map.entrySet()) {
            requestData.put("orderCartId", entry.getKey());
            requestData.put("productSkuQty", entry.getValue());
        }
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().changeGoodsNum(requestData), mActivity.bindToLifecycle(), netSubscriber);
    }

    @Override
    public void removeGoods(List<Long> list, NetSubscriber netSubscriber) {
        HashMap<String, Object> requestData = new HashMap<>();
        // The list is sent as given under orderCartIds, so one call can remove several rows.
        requestData.put("orderCartIds", list);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().removeGoods(requestData), mActivity.bindToLifecycle(), netSubscriber);
    }

    /**
     * 提交前按 购物车id -> 数量 校验库存与商品是否失效
     */
    @Override
    public void validateGoodsNum(HashMap<Long, Integer> map, NetSubscriber netSubscriber) {
        HashMap<String, Object> requestData = new HashMap<>();
        // Both lists are copied from the same unchanged map one right after the other, so index i
        // in the ids matches index i in the quantities. For example, {7=1, 9=4} gives ids [7, 9]
        // with quantities [1, 4] in a matching order.
        requestData.put("orderCartIds", new ArrayList<>(map.keySet()));
        requestData.put("productSkuQtys", new ArrayList<>(map.values()));
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().validGoodsNum(requestData), mActivity.bindToLifecycle(), netSubscriber);
    }
}
