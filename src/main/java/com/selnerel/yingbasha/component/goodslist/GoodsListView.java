/*
 * The presenter hands one loaded page of goods and categories to the screen through this.
 */
package com.selnerel.yingbasha.component.goodslist;

/**
 * 商品列表
 */
public interface GoodsListView {
    void initList(GoodsListResult.Data data);
}
