package com.solletia.mall.goods.model.impl;

import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.mall.api.ApiManager;
import com.solletia.mall.goods.model.CouponFitGoodsModel;

import java.util.HashMap;

/**
 * 优惠券适用商品，每页20条
 */
public class CouponFitGoodsModelImpl implements CouponFitGoodsModel {

    /**
     * Sent as pageSize, so pageIndex advances in steps of 20 items.
     */
    private static final int PAGE_SIZE = 20;

    private BaseActivity mActivity;

    /**
     * The activity supplies the lifecycle binding for every request made through this model.
     */
    public CouponFitGoodsModelImpl(BaseActivity activity) {
        mActivity = activity;
    }

    @Override
    public void getCouponFitGoodsList(long userCouponId, int pageIndex, NetSubscriber netSubscriber) {
        HashMap<String, Object> map = new HashMap<>();
        // The userCouponId argument is sent under the key "couponId".
        map.put("couponId", userCouponId);
        map.put("pageNum", pageIndex);
        map.put("pageSize", PAGE_SIZE);
        // The request is bound to mActivity's lifecycle through bindToLifecycle, and results go to
        // netSubscriber.
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getCouponFitGoodsList(map), mActivity.bindToLifecycle(), netSubscriber);
    }
}
