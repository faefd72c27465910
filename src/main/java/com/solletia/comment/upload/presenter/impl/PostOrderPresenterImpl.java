/*
 * Runs the three order requests for the upload screen and routes their outcomes back to
 * IPostOrderView. Each method shows the view's dialog, subscribes the ApiManager call bound to the
 * activity's lifecycle, and passes success data, errors and the final common callback to the view,
 * tagged by the request they came from. The activity is used only for that lifecycle binding; all
 * UI feedback goes through the view.
 */
package com.solletia.comment.upload.presenter.impl;

import com.solletia.comment.api.ApiManager;
import com.solletia.comment.upload.model.ConsumerVoucherVo;
import com.solletia.comment.upload.presenter.IPostOrderPresenter;
import com.solletia.comment.upload.ui.view.IPostOrderView;
import com.solletia.comment.upload.vo.PostOrderVo;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;

import java.util.HashMap;

/**
 * 上传订单（消费凭证）
 */
public class PostOrderPresenterImpl implements IPostOrderPresenter {
    /**
     * Tags let shared view callbacks such as setDataError and setDataCommonCall tell which request
     * produced them.
     */
    public static final int TAG_POST_ORDER = 0;
    public static final int TAG_UPDATE_ORDER = 1;
    public static final int TAG_ORDER_DETAIL = 2;

    private BaseActivity mActivity;
    private IPostOrderView mView;

    public PostOrderPresenterImpl(BaseActivity activity, IPostOrderView view) {
        mActivity = activity;
        mView = view;
    }

    @Override
    public void postOrder(HashMap<String, Object> paramMap) {
        // The dialog is shown here and closed only in commonCall below, not in onNext or onError.
        mView.showDialog();
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().postOrder(paramMap), mActivity.bindToLifecycle(),
                new NetSubscriber<PostOrderVo>() {
                    @Override
                    public void onNext(HttpResult<PostOrderVo> result) {
                        // Only the create request reports through setDataSuccess; update and
                        // detail have their own callbacks.
                        mView.setDataSuccess(TAG_POST_ORDER, result.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.setDataError(TAG_POST_ORDER, e);
                    }

                    @Override
                    public void commonCall(Throwable e) {
                        // Base handling runs before the dialog is closed and the view is told the
                        // request has ended.
                        super.commonCall(e);
                        mView.dismissDialog();
                        mView.setDataCommonCall(TAG_POST_ORDER, e);
                    }
                });
    }

    @Override
    public void updateOrder(HashMap<String, Object> paramMap) {
        mView.showDialog();
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().updateOrder(paramMap), mActivity.bindToLifecycle(),
                new NetSubscriber<PostOrderVo>() {
                    @Override
                    public void onNext(HttpResult<PostOrderVo> result) {
                        // Update success goes to updateResult, not setDataSuccess, so
                        // TAG_UPDATE_ORDER reaches the view only in the error and common
                        // callbacks.
                        mView.updateResult(result.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.setDataError(TAG_UPDATE_ORDER, e);
                    }

                    @Override
                    public void commonCall(Throwable e) {
                        super.commonCall(e);
                        mView.dismissDialog();
                        mView.setDataCommonCall(TAG_UPDATE_ORDER, e);
                    }
                });
    }

    @Override
    public void getOrderDetail(HashMap<String, Object> paramMap) {
        mView.showDialog();
        // Detail is read from the same consumer voucher endpoint that ConsumerVoucherPresenter
        // calls.
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getConsumerVoucher(paramMap), mActivity.bindToLifecycle(),
                new NetSubscriber<ConsumerVoucherVo>() {
                    @Override
                    public void onNext(HttpResult<ConsumerVoucherVo> result) {
                        mView.orderDetailResult(result.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.setDataError(TAG_ORDER_DETAIL, e);
                    }

                    @Override
                    public void commonCall(Throwable e) {
                        super.commonCall(e);
                        // Unlike the other two requests, this commonCall only closes the dialog
                        // and does not call setDataCommonCall, so the view gets no
                        // TAG_ORDER_DETAIL common callback.
                        mView.dismissDialog();
                    }
                });
    }
}
