/*
 * Submits a payment for a pay-order id, with a channel number and remarks, through
 * PayMoneyModelImpl and reports the outcome to PayMoneyView. On success the whole HttpResult of
 * PostPaymentVo is passed. The success, error and commonCall callbacks all use tag 0, since this
 * presenter issues only one request.
 */
package com.solletia.order.presenter.impl;

import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.order.model.PayMoneyModel;
import com.solletia.order.model.impl.PayMoneyModelImpl;
import com.solletia.order.presenter.PayMoneyPresenter;
import com.solletia.order.ui.view.PayMoneyView;
import com.solletia.order.vo.PostPaymentVo;

public class PayMoneyPresenterImpl implements PayMoneyPresenter {
    private BaseActivity mActivity;
    private PayMoneyModel mPayMoneyModel;
    private PayMoneyView mPayMoneyView;

    public PayMoneyPresenterImpl(BaseActivity activity, PayMoneyView payMoneyView) {
        mActivity = activity;
        mPayMoneyView = payMoneyView;
        mPayMoneyModel = new PayMoneyModelImpl(mActivity);
    }

    @Override
    public void postPayMoney(String payOrderVoId, int channel, String remarks, boolean isShowProgress) {
        if(isShowProgress){
            mPayMoneyView.showDialog();
        }

        mPayMoneyModel.postPayMoney(payOrderVoId, channel, remarks, new NetSubscriber<PostPaymentVo>() {
            @Override
            public void onNext(HttpResult<PostPaymentVo> postPaymentVoHttpResult) {
                mPayMoneyView.setDataSuccess(0, postPaymentVoHttpResult);
            }

            @Override
            public void onError(Throwable t) {
                // Base error handling runs before the view is told.
                super.onError(t);
                mPayMoneyView.setDataError(0,t);
            }

            @Override
            public void commonCall(Throwable throwable) {
                super.commonCall(throwable);
                // The dialog closes before the view's commonCall handler runs.
                mPayMoneyView.dismissDialog();
                mPayMoneyView.setDataCommonCall(0,throwable);
            }
        });
    }
}
