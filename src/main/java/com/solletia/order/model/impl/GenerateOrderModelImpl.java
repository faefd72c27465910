/*
 * Passes the PostOrderVo straight to ApiManager.postOrder and subscribes the caller's
 * NetSubscriber with the activity's lifecycle binding.
 */
package com.solletia.order.model.impl;

import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.order.api.ApiManager;
import com.solletia.order.model.GenerateOrderModel;
import com.solletia.order.vo.PostOrderVo;

/**
 * 提交订单请求，绑定在传入页面的生命周期上
 */
public class GenerateOrderModelImpl implements GenerateOrderModel {

    /**
     * Needed for bindToLifecycle on each submit; a null activity fails at the first call.
     */
    private BaseActivity mActivity;

    public GenerateOrderModelImpl(BaseActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void postOrder(PostOrderVo postOrderVo, NetSubscriber netSubscriber) {
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().postOrder(postOrderVo), mActivity.bindToLifecycle(), netSubscriber);
    }
}
