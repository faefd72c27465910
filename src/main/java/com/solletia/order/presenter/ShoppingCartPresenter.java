/*
 * Cart actions a page can trigger; the position, num and orderType parameters match the arguments
 * taken by ShoppingCartView's setGoodsNum, removeGoodsResult and validResult callbacks.
 */
package com.solletia.order.presenter;

import java.util.HashMap;
import java.util.List;

/**
 * 购物车：加载、改数量、移出、提交前校验
 */
public interface ShoppingCartPresenter {
    void loadShoppingCartData(int pageIndex, boolean showDialog);

    void changeGoodsNum(HashMap<Long, Integer> map, int position, int num);

    void removeGoods(List<Long> list, int position, boolean isClear);

    void validGoodsNum(HashMap<Long, Integer> map, int orderType, boolean showDialog);
}
