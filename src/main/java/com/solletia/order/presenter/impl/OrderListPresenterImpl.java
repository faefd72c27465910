/*
 * Runs the order list screen's four requests through OrderListModelImpl and routes their results
 * to OrderListView. Each request shows an optional progress dialog. Its subscriber then forwards
 * success to a request-specific setter, and sends failure and commonCall to the shared
 * setDataError and setDataCommonCall with the TAG constant naming the request. The dialog is
 * dismissed in every commonCall, and the list request reports success with the page index instead
 * of a tag.
 */
package com.solletia.order.presenter.impl;

import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.order.model.OrderListModel;
import com.solletia.order.model.impl.OrderListModelImpl;
import com.solletia.order.orderlist.list.OrderListResult;
import com.solletia.order.presenter.OrderListPresenter;
import com.solletia.order.ui.view.OrderListView;

public class OrderListPresenterImpl implements OrderListPresenter {
    /**
     * Tags 0 to 3 let the view's shared error and commonCall handlers tell which request finished.
     */
    public static final int TAG_GET_ORDER_LIST = 0;
    public static final int TAG_CANCEL_ORDER = 1;
    public static final int TAG_SURE_GET = 2;
    public static final int TAG_CANCEL_SALE_AFTER = 3;

    private BaseActivity mActivity;
    private OrderListModel  mOrderListModel;
    private OrderListView mOrderListView;

    public OrderListPresenterImpl(BaseActivity activity, OrderListView orderListView) {
        mActivity = activity;
        mOrderListView = orderListView;
        mOrderListModel = new OrderListModelImpl(mActivity);
    }

    @Override
    public void getOrderList(final int pageIndex, String orderStatus ,boolean isShowProgress) {
        if(isShowProgress){
            mOrderListView.showDialog();
        }
        mOrderListModel.getOrderList(pageIndex, orderStatus, new NetSubscriber<OrderListResult>(){

            @Override
            public void onNext(HttpResult<OrderListResult> listHttpResult) {
                // Success is keyed by pageIndex, so page 3 gives setDataSuccess(3, result), while
                // failure arrives under TAG_GET_ORDER_LIST, which is 0.
                mOrderListView.setDataSuccess(pageIndex, listHttpResult.getData());
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                mOrderListView.setDataError(TAG_GET_ORDER_LIST,t);
            }

            @Override
            public void commonCall(Throwable throwable) {
                super.commonCall(throwable);
                // Here the view hears of completion before the dialog is dismissed;
                // cancelSaleAfter does these two steps in the opposite order.
                mOrderListView.setDataCommonCall(TAG_GET_ORDER_LIST,throwable);
                mOrderListView.dismissDialog();

            }
        });
    }

    @Override
    public void cancelOrder(long orderId, String reason, boolean isShowProgress) {
        if(isShowProgress){
            mOrderListView.showDialog();
        }
        mOrderListModel.cancelOrder(orderId, reason, new NetSubscriber<Object>(){
            @Override
            public void onNext(HttpResult<Object> listHttpResult) {
                // The whole HttpResult<Object> is passed, since its payload has no specific type.
                mOrderListView.setCancelOrderResult(listHttpResult);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                mOrderListView.setDataError(TAG_CANCEL_ORDER,t);
            }

            @Override
            public void commonCall(Throwable throwable) {
                super.commonCall(throwable);
                mOrderListView.setDataCommonCall(TAG_CANCEL_ORDER,throwable);
                mOrderListView.dismissDialog();

            }
        });
    }

    @Override
    public void sureGet(long orderId, boolean isShowProgress) {
        if(isShowProgress){
            mOrderListView.showDialog();
        }
        mOrderListModel.sureGet(orderId, new NetSubscriber<Object>() {
            @Override
            public void onNext(HttpResult<Object> listHttpResult) {
                // Same pattern as cancelOrder, with its own setter and TAG_SURE_GET.
                mOrderListView.setSureGetResult(listHttpResult);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                mOrderListView.setDataError(TAG_SURE_GET,t);
            }

            @Override
            public void commonCall(Throwable throwable) {
                super.commonCall(throwable);
                mOrderListView.setDataCommonCall(TAG_SURE_GET,throwable);
                mOrderListView.dismissDialog();

            }
        });
    }

    /**
     * The interface names this parameter saleAfterId, and it goes to the model unchanged.
     */
    @Override
    public void cancelSaleAfter(long id, boolean isShowProgress) {
        if(isShowProgress){
            mOrderListView.showDialog();
        }
        // The Boolean payload is passed on inside its HttpResult.
        mOrderListModel.cancelSaleAfter(id,new NetSubscriber<Boolean>(){
            @Override
            public void onNext(HttpResult<Boolean> listHttpResult) {
                mOrderListView.setCancelSaleAfter(listHttpResult);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                mOrderListView.setDataError(TAG_CANCEL_SALE_AFTER,t);
            }

            @Override
            public void commonCall(Throwable throwable) {
                super.commonCall(throwable);
                // The dialog is dismissed before setDataCommonCall here, the reverse of the other
                // three requests.
                mOrderListView.dismissDialog();

                mOrderListView.setDataCommonCall(TAG_CANCEL_SALE_AFTER,throwable);

            }
        });
    }
}
