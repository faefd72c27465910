/*
 * Declares the goods-detail requests: product info, adding a SKU to the cart, and consult-button
 * data; results arrive through the NetSubscriber.
 */
package com.solletia.mall.goods.model;

import com.solletia.component.http.NetSubscriber;

public interface GoodsDetailModel {

    void getGoodsInfo(long goodsId, NetSubscriber netSubscriber);

    void addGoods2ShoppingCart(long skuId, int num, NetSubscriber netSubscriber);


    void getConsultButtonInfo(long productId, long storeId, long CateId, NetSubscriber netSubscriber);
}
