/*
 * Fetches platform or store coupons for an order described by a PostCouponVo, with a page index
 * and an optional progress dialog.
 */
package com.solletia.order.presenter;

import com.solletia.order.vo.PostCouponVo;

/**
 * 下单选券：平台券与店铺券
 */
public interface ChooseCouponPresenter {
    void getPlatformCoupon(PostCouponVo postCouponVo, int pageIndex, boolean isShowProgress);

    void getStoreCoupon(PostCouponVo postCouponVo, int pageIndex, boolean isShowProgress);
}
