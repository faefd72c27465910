package com.solletia.mall.goods.ui.view;

/**
 * 商品详情页已选规格与购买数量的变化
 */
public interface IChangeGoodsProperty {

    /**
     * @param properties       已选规格的文字
     * @param isFirstProp      true 时重置已选规格（加入购物车成功后）
     * @param selectedProperty 各规格属性已选的值
     */
    void changeGoodsProperty(String properties, boolean isFirstProp, String[] selectedProperty);

    void setSelectedNum(int num);
}
