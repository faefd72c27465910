/*
 * Receives the whole selection array after a value is picked or un-picked.
 */
package com.solletia.mall.goods.ui.view;

/**
 * 规格选择回调，数组每项为对应规格属性已选的值（未选为 ""）
 */
public interface SkuInterface {

    void selectedAttribute(String[] selectedArray);

    void unCheckAttribute(String[] selectedArray);
}
