/*
 * Requests the coupons usable for an order, either platform-wide or store-specific, as described
 * by a PostCouponVo; responses reach the given subscriber.
 */
package com.solletia.order.model;

import com.solletia.component.http.NetSubscriber;
import com.solletia.order.vo.PostCouponVo;

/**
 * 下单时可用的平台券/店铺券
 */
public interface ChooseCouponModel {
    void getPlatformCoupon(PostCouponVo postCouponVo, int pageIndex, NetSubscriber netSubscriber);

    void getStoreCoupon(PostCouponVo postCouponVo, int pageIndex, NetSubscriber netSubscriber);
}
