package com.solletia.mall.goods.presenter;

/**
 * Detail-page requests. Implementations report each result to the detail view with a tag naming
 * the request.
 */
public interface GoodsDetailPresenter {

    /**
     * 获取商品详情
     *
     * @param goodsId
     */
    void getGoodsDetail(long goodsId, Boolean loading);

    /**
     * 加入到购物车
     */
    void addToShoppingCart(long skuId, int skuNum);

    /**
     * 跳转到确认订单
     */
    void jump2ConfirmOrderActivity(long goodsId, long skuId, int skuNum, long storeId, int orderType, long depositId);

    /**
     * 获取按钮咨询信息
     * @param goodsId
     * @param storeId
     * @param repertoryId
     */
    void getConsultButtonInfo(long goodsId, long storeId, long repertoryId);

}
