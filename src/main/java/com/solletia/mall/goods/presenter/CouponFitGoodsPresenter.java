/*
 * Presenter contract for loading coupon-fit goods page by page. showDialog chooses whether a
 * request dialog is shown.
 */
package com.solletia.mall.goods.presenter;

public interface CouponFitGoodsPresenter {

    //优惠券适用商品，按页加载
    void getCouponFitGoods(long userCouponId, int pageIndex, boolean showDialog);
}
