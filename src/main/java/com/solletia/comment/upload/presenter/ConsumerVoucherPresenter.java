/*
 * Requests an uploaded consumer voucher by orderRefundId and reports the outcome to the view. The
 * view must be a BaseActivity: it supplies the request dialog, which is shown before the call and
 * handed to the subscriber, and the lifecycle binding that ends the request with the screen.
 */
package com.solletia.comment.upload.presenter;

import com.solletia.comment.api.ApiManager;
import com.solletia.comment.upload.model.ConsumerVoucherVo;
import com.solletia.comment.upload.view.IConsumerVoucherView;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;

import java.util.HashMap;

/**
 * 按 orderRefundId 取上传的消费凭证
 */
public class ConsumerVoucherPresenter {

    /**
     * @param view 即发起请求的页面，请求绑定在它的生命周期上
     */
    public void getConsumerVoucher(long orderRefundId, final IConsumerVoucherView view) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderRefundId", orderRefundId);
        // A view that is not a BaseActivity fails here with a ClassCastException.
        BaseActivity activity = (BaseActivity) view;
        activity.showRequestDialog();
        // The subscriber gets the activity's dialog so the base subscriber can close the one
        // opened just above.
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getConsumerVoucher(params), activity.bindToLifecycle(),
                new NetSubscriber<ConsumerVoucherVo>(activity.getRequestDialog()) {
                    @Override
                    public void onNext(HttpResult<ConsumerVoucherVo> result) {
                        view.onGetConsumerVoucherSuccess(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber handles the error first; only then does the view get
                        // it.
                        super.onError(e);
                        view.onGetConsumerVoucherFailure(e);
                    }
                });
    }
}
