/*
 * Cart requests: loading a page, changing one item's quantity, removing items by cart id, and
 * validating quantities before checkout. Both maps are keyed by cart id, with quantities as
 * values.
 */
package com.solletia.order.model;

import com.solletia.component.http.NetSubscriber;

import java.util.HashMap;
import java.util.List;

/**
 * 购物车请求，结果经 NetSubscriber 回传
 */
public interface ShoppingCartModel {

    void loadShoppingCartData(int pageIndex, NetSubscriber netSubscriber);

    void changeGoodsNum(HashMap<Long, Integer> map, NetSubscriber netSubscriber);

    void removeGoods(List<Long> list, NetSubscriber netSubscriber);

    void validateGoodsNum(HashMap<Long, Integer> map, NetSubscriber netSubscriber);
}
