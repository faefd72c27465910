package com.solletia.mall.coupon;

/**
 * 优惠券埋点 view name
 */
public interface CouponActionName {
    /**
     * 我的优惠券-券
     */
    String COUPON_MINE = "coupon_mine";
    /**
     * 领券中心-去使用
     */
    String COUPON_USE = "coupon_use";
    /**
     * 优惠券详情-适用门店列表
     */
    String COUPON_DETAIL_STORELIST = "coupon_detail_storelist";
    /**
     * 优惠券详情-适用商品列表
     */
    String COUPON_DETAIL_PRODUCTLIST = "coupon_detail_productlist";
    /**
     * 优惠券详情-适用商品
     */
    String COUPON_DETAIL_PRODUCT = "coupon_detail_product";
}
