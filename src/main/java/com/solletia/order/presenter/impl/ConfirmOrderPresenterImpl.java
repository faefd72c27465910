/*
 * Drives the confirm-order screen by fetching pre-order data, the default shipping address and a
 * product's stock through ConfirmOrderModelImpl, and reporting each to ConfirmOrderView. Pre-order
 * and stock outcomes go through the view's tagged callbacks, where the two TAG constants say which
 * request a callback belongs to. The address uses its own setter instead. Each request may open a
 * progress dialog, and each subscriber closes it in commonCall.
 */
package com.solletia.order.presenter.impl;

import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.order.model.ConfirmOrderModel;
import com.solletia.order.model.impl.ConfirmOrderModelImpl;
import com.solletia.order.presenter.ConfirmOrderPresenter;
import com.solletia.order.ui.view.ConfirmOrderView;
import com.solletia.order.vo.OrderVo;
import com.solletia.order.vo.PostOrderVo;
import com.solletia.order.vo.ShippingAddressWrap;

public class ConfirmOrderPresenterImpl implements ConfirmOrderPresenter {
    /**
     * Tag for every getPreOrder callback: success, error and commonCall.
     */
    public static final int TAG_PRE_ORDER = 0;
    /**
     * Tag for getProductStocks error and commonCall; its success goes to getProductStocksSuccess
     * without a tag.
     */
    public static final int TAG_POST_ORDER = 1;

    private BaseActivity mActivity;
    private ConfirmOrderModel mConfirmOrderModel;
    private ConfirmOrderView mConfirmOrderView;

    public ConfirmOrderPresenterImpl(BaseActivity activity, ConfirmOrderView confirmOrderView) {
        mActivity = activity;
        mConfirmOrderView = confirmOrderView;
        mConfirmOrderModel = new ConfirmOrderModelImpl(mActivity);
    }

    @Override
    public void getPreOrder(PostOrderVo postOrderVo, boolean isShowProgress) {
        if(isShowProgress){
            mConfirmOrderView.showDialog();
        }
        mConfirmOrderModel.getPreOrder(postOrderVo, new NetSubscriber<OrderVo>() {
            @Override
            public void onNext(HttpResult<OrderVo> listHttpResult) {
                // The full HttpResult is forwarded, not just its data, unlike the address
                // callback.
                mConfirmOrderView.setDataSuccess(TAG_PRE_ORDER, listHttpResult);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                mConfirmOrderView.setDataError(TAG_PRE_ORDER,t);
            }

            @Override
            public void commonCall(Throwable throwable) {
                super.commonCall(throwable);
                mConfirmOrderView.dismissDialog();

                mConfirmOrderView.setDataCommonCall(TAG_PRE_ORDER,throwable);

            }
        });
    }

    @Override
    public void getDefaultAddress(boolean isShowProgress) {
        if(isShowProgress){
            mConfirmOrderView.showDialog();
        }
        // This subscriber overrides commonCall, so the dialog is dismissed on success or failure.
        mConfirmOrderModel.getDefaultAddress(new NetSubscriber<ShippingAddressWrap>() {
            @Override
            public void onNext(HttpResult<ShippingAddressWrap> addressWrapHttpResult) {
                // Only the wrapped address reaches the view, and it carries no tag.
                mConfirmOrderView.setDefaultAddressResult(addressWrapHttpResult.getData());
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // On failure the view still gets a call, with null, so the same setter handles
                // both outcomes and must accept null.
                mConfirmOrderView.setDefaultAddressResult(null);
            }

            @Override
            public void commonCall(Throwable throwable) {
                super.commonCall(throwable);
                // There is no setDataCommonCall here, unlike the other two requests.
                mConfirmOrderView.dismissDialog();
            }
        });
    }

    @Override
    public void getProductStocks(String productId, boolean isShowProgress) {
        if(isShowProgress){
            mConfirmOrderView.showDialog();
        }
        mConfirmOrderModel.getProductStocks(productId, new NetSubscriber<Integer>() {
            @Override
            public void onNext(HttpResult<Integer> listHttpResult) {
                // The stock result goes to its own callback with the full HttpResult.
                mConfirmOrderView.getProductStocksSuccess(listHttpResult);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                mConfirmOrderView.setDataError(TAG_POST_ORDER,t);
            }

            @Override
            public void commonCall(Throwable throwable) {
                super.commonCall(throwable);
                mConfirmOrderView.dismissDialog();

                mConfirmOrderView.setDataCommonCall(TAG_POST_ORDER,throwable);

            }
        });
    }
}
