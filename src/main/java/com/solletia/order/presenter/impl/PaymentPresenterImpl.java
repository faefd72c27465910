/*
 * Loads the payment methods for an order through PaymentModelImpl and gives the list to
 * PaymentView. Only onNext and commonCall are overridden, so the view gets no error callback of
 * its own.
 */
package com.solletia.order.presenter.impl;

import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.order.model.PaymentModel;
import com.solletia.order.model.impl.PaymentModelImpl;
import com.solletia.order.presenter.PaymentPresenter;
import com.solletia.order.ui.view.PaymentView;
import com.solletia.order.vo.PayWayVo;

import java.util.List;

public class PaymentPresenterImpl implements PaymentPresenter {
    private BaseActivity mActivity;
    private PaymentModel mPaymentModel;
    private PaymentView mPaymentView;
    public PaymentPresenterImpl(BaseActivity activity,PaymentView paymentView) {
        mActivity = activity;
        mPaymentView = paymentView;
        mPaymentModel = new PaymentModelImpl(mActivity);
    }

    @Override
    public void getPaymentType(String orderId,boolean isShowProgress) {
        if(isShowProgress){
            mPaymentView.showDialog();
        }

        mPaymentModel.getPaymentType(orderId,new NetSubscriber<List<PayWayVo>>(){
            @Override
            public void onNext(HttpResult<List<PayWayVo>> listHttpResult) {
                // Only the PayWayVo list is passed on, not the HttpResult wrapper.
                mPaymentView.getPaymentTypeSuccess(listHttpResult.getData());
            }
            @Override
            public void commonCall(Throwable throwable) {
                super.commonCall(throwable);
                // This runs whether or not showDialog was called, because isShowProgress only
                // controls showing the dialog.
                mPaymentView.dismissDialog();
            }
        });
    }
}
