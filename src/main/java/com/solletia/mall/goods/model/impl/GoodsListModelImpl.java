/*
 * Forwards goods-list and filter requests to ApiManager through AbRxJavaUtils.toSubscribe, each
 * tied to the held activity's lifecycle, with the caller's NetSubscriber receiving the result.
 * Four methods pass the caller's map through unchanged, so its keys must already match what the
 * endpoint expects; the two filter methods build their own maps.
 */
package com.solletia.mall.goods.model.impl;

import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.mall.api.ApiManager;
import com.solletia.mall.goods.model.GoodsListModel;

import java.util.HashMap;

public class GoodsListModelImpl implements GoodsListModel {

    private BaseActivity mActivity;

    public GoodsListModelImpl(BaseActivity activity) {
        mActivity = activity;
    }

    @Override
    public void getGoodsList(HashMap<String, Object> map, NetSubscriber netSubscriber) {
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getGoodsListInfo(map), mActivity.bindToLifecycle(), netSubscriber);
    }

    @Override
    public void getNewGoodsList(HashMap<String, Object> map, NetSubscriber netSubscriber) {
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getNewGoodsList(map), mActivity.bindToLifecycle(), netSubscriber);

    }

    @Override
    public void getGoodsFilter(long cateLevel, long storeId, long cateId, NetSubscriber netSubscriber) {
        HashMap<String, Object> map = new HashMap<>();
        // The cateLevel argument is sent under the industryCateId key, and cateId as
        // productCateId; for example getGoodsFilter(1, 7, 3) sends industryCateId=1,
        // productCateId=3, storeId=7.
        map.put("industryCateId", cateLevel);
        map.put("productCateId", cateId);
        map.put("storeId", storeId);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getGoodsFilters(map), mActivity.bindToLifecycle(), netSubscriber);
    }

    @Override
    public void getNewGoodsFilters(long industryCateId, int viewType, NetSubscriber netSubscriber) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("industryCateId", industryCateId);
        // viewType goes out as an int and the id as a long, both boxed into the map.
        map.put("viewType", viewType);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getNewGoodsFilters(map), mActivity.bindToLifecycle(), netSubscriber);
    }

    @Override
    public void getNewGoodsListInfo(HashMap<String, Object> map, NetSubscriber netSubscriber) {
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getNewGoodsListInfo(map), mActivity.bindToLifecycle(), netSubscriber);
    }

    @Override
    public void getTravelProductFilterResult(HashMap<String, Object> map, NetSubscriber netSubscriber) {
        // Travel filter results reuse the caller's map, like the list requests above.
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getTravelProductFilter(map), mActivity.bindToLifecycle(), netSubscriber);
    }
}
