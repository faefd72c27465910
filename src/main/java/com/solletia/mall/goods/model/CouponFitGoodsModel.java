/*
 * Contract for loading one page of goods that a user coupon applies to, with the result sent to
 * netSubscriber.
 */
package com.solletia.mall.goods.model;

import com.solletia.component.http.NetSubscriber;

public interface CouponFitGoodsModel {

    void getCouponFitGoodsList(long userCouponId, int pageIndex, NetSubscriber netSubscriber);
}
