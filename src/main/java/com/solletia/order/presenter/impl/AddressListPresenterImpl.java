/*
 * Fetches the address list through AddressListModelImpl and forwards the outcome to
 * AddressListView, always reporting under tag 0. The presenter builds and owns its model from the
 * activity, while the caller supplies the view. A progress dialog is shown only when asked, but
 * commonCall dismisses it regardless.
 */
package com.solletia.order.presenter.impl;

import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.order.model.AddressListModel;
import com.solletia.order.model.impl.AddressListModelImpl;
import com.solletia.order.presenter.AddressListPresenter;
import com.solletia.order.ui.view.AddressListView;
import com.solletia.order.vo.UserAddressVo;

import java.util.List;

public class AddressListPresenterImpl implements AddressListPresenter {
    private BaseActivity mActivity;
    private AddressListModel mAddressListModel;
    private AddressListView mAddressListView;

    public AddressListPresenterImpl(BaseActivity activity, AddressListView addressListView) {
        mActivity = activity;
        mAddressListView = addressListView;
        mAddressListModel = new AddressListModelImpl(mActivity);
    }

    @Override
    public void getAddressList(boolean isShowProgress) {
        if(isShowProgress){
            mAddressListView.showDialog();
        }
        mAddressListModel.getAddressList(new NetSubscriber<List<UserAddressVo>>(){

            @Override
            public void onNext(HttpResult<List<UserAddressVo>> listHttpResult) {
                // Only the payload list is passed on, not the HttpResult wrapper.
                mAddressListView.setDataSuccess(0, listHttpResult.getData());
            }

            @Override
            public void onError(Throwable t) {
                // super.onError runs first, so the base subscriber's own handling happens before
                // the view is told.
                super.onError(t);
                mAddressListView.setDataError(0,t);
            }

            @Override
            public void commonCall(Throwable throwable) {
                super.commonCall(throwable);
                // Dismissal sits here rather than in onNext or onError, and it also runs when
                // isShowProgress was false.
                mAddressListView.dismissDialog();

                mAddressListView.setDataCommonCall(0,throwable);

            }
        });
    }
}
