package com.solletia.mall.goods.ui.view;

/**
 * changeNum carries the amount by which the shopping cart changed.
 */
public interface IChangeShoppingCart {
    /**
     * 改变购物车信息
     * @param changeNum 改变数量
     */
    void changeShoppingCart(int changeNum);
}
