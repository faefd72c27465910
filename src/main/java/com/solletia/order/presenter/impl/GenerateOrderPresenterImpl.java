/*
 * Submits an order through GenerateOrderModelImpl and passes the response to GenerateOrderView.
 * Only onNext and commonCall are overridden, so failures get the base NetSubscriber's handling.
 * The view gets no error callback of its own, only the dialog dismissal.
 */
package com.solletia.order.presenter.impl;

import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.order.model.GenerateOrderModel;
import com.solletia.order.model.impl.GenerateOrderModelImpl;
import com.solletia.order.presenter.GenerateOrderPresenter;
import com.solletia.order.ui.view.GenerateOrderView;
import com.solletia.order.vo.OrderVo;
import com.solletia.order.vo.PostOrderVo;

public class GenerateOrderPresenterImpl implements GenerateOrderPresenter {

    private BaseActivity mActivity;
    private GenerateOrderModel mGenerateOrderModel;
    private GenerateOrderView mGenerateOrderView;

    public GenerateOrderPresenterImpl(BaseActivity activity, GenerateOrderView generateOrderView) {
        mActivity = activity;
        mGenerateOrderView = generateOrderView;
        mGenerateOrderModel = new GenerateOrderModelImpl(mActivity);
    }

    @Override
    public void postOrder(PostOrderVo postOrderVo, boolean isShowProgress) {
        if(isShowProgress){
            mGenerateOrderView.showDialog();
        }
        mGenerateOrderModel.postOrder(postOrderVo, new NetSubscriber<OrderVo>() {
            @Override
            public void onNext(HttpResult<OrderVo> orderVoHttpResult) {
                // The whole HttpResult, not only its OrderVo, reaches the view.
                mGenerateOrderView.setPostOrderResult(orderVoHttpResult);
            }

            @Override
            public void commonCall(Throwable throwable) {
                super.commonCall(throwable);
                // Dismisses even if no dialog was shown, since isShowProgress is not checked here.
                mGenerateOrderView.dismissDialog();
            }
        });
    }
}
