/*
 * Sends two coupon requests through ApiManager. Each method builds a parameter map keyed by
 * marketingCouponId and passes the call to AbRxJavaUtils.toSubscribe with the caller's lifecycle
 * transformer, so results reach the caller's subscriber rather than a return value.
 */
package com.solletia.mall.coupon.vm;

import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.mall.api.ApiManager;
import com.trello.rxlifecycle.LifecycleTransformer;

import java.util.HashMap;

public class CouponDetailModelImpl {

    public void getCouponDetail(long couponId, LifecycleTransformer transformer, NetSubscriber subscriber) {
        HashMap<String, Object> map=new HashMap<>();
        map.put("marketingCouponId",couponId);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getCouponDetail(map),
                transformer,subscriber);
    }

    /**
     * Adds secondConfirm, taken from isConfirm, and a fixed fromSource value that marks the
     * request as sent from the coupon detail screen.
     */
    public void getFreeCoupon(long couponId, int isConfirm, LifecycleTransformer transformer, NetSubscriber subscriber) {
        HashMap<String, Object> map=new HashMap<>();
        map.put("marketingCouponId",couponId);
        map.put("secondConfirm",isConfirm);
        map.put("fromSource", "app_coupon_detail");
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getFreeCoupon(map),
                transformer,subscriber);
    }
}
