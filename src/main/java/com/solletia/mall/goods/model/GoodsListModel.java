/*
 * Declares goods-list and filter requests whose results arrive through the passed NetSubscriber,
 * not return values. Filter requests take typed ids, while the list requests take a parameter map
 * the caller builds.
 */
package com.solletia.mall.goods.model;

import com.solletia.component.http.NetSubscriber;

import java.util.HashMap;

public interface GoodsListModel {

    void getGoodsList(HashMap<String, Object> map, NetSubscriber netSubscriber);

    void getNewGoodsList(HashMap<String, Object> map, NetSubscriber netSubscriber);

    void getGoodsFilter(long cateLevel, long storeId, long cateId, NetSubscriber netSubscriber);

    void getNewGoodsFilters(long industryCateId, int viewType,NetSubscriber netSubscriber);

    void getNewGoodsListInfo(HashMap<String, Object> map, NetSubscriber netSubscriber);

    void getTravelProductFilterResult(HashMap<String, Object> map, NetSubscriber netSubscriber);
}
