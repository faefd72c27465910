/*
 * Maps the two coupon lookups onto their ApiManager endpoints, platform or store, and subscribes
 * each one with the held activity's lifecycle binding.
 */
package com.solletia.order.model.impl;

import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.order.api.ApiManager;
import com.solletia.order.model.ChooseCouponModel;
import com.solletia.order.vo.PostCouponVo;

/**
 * 券列表一次返回全部，请求体就是 PostCouponVo，页码只给页面区分首页与加载更多
 */
public class ChooseCouponModelImpl implements ChooseCouponModel {

    /**
     * Every call dereferences this activity for bindToLifecycle, so it must not be null.
     */
    private BaseActivity mActivity;

    public ChooseCouponModelImpl(BaseActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void getPlatformCoupon(PostCouponVo postCouponVo, int pageIndex, NetSubscriber netSubscriber) {
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getOrderPlatformCoupon(postCouponVo), mActivity.bindToLifecycle(), netSubscriber);
    }

    @Override
    public void getStoreCoupon(PostCouponVo postCouponVo, int pageIndex, NetSubscriber netSubscriber) {
        // Same flow as getPlatformCoupon; the only difference is the store coupon endpoint it
        // calls.
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getOrderStoreCoupon(postCouponVo), mActivity.bindToLifecycle(), netSubscriber);
    }
}
