/*
 * Loads the store destination list for a given id and passes the result to a view. getStoreDesList
 * can first show a dialog, then asks a StoreDesListModelImpl, built from the constructor's
 * activity, to fetch data for that id. Non-null data goes to bindDataOnViews and errors go to
 * setDataError. commonCall dismisses the dialog and reports to setDataCommonCall.
 */
package com.solletia.mall.travel.presenter.impl;

import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.mall.travel.model.StoreDesListModel;
import com.solletia.mall.travel.model.entity.StoreDesListResult;
import com.solletia.mall.travel.model.impl.StoreDesListModelImpl;
import com.solletia.mall.travel.presenter.StoreDesListPresenter;
import com.solletia.mall.travel.view.StoreDesListView;

public class StoreDesListPresenterImpl implements StoreDesListPresenter {

    private BaseActivity mActivity;
    private StoreDesListView mView;
    private StoreDesListModel mModel;

    public StoreDesListPresenterImpl(BaseActivity activity, StoreDesListView view) {
        this.mActivity = activity;
        this.mView = view;
        this.mModel = new StoreDesListModelImpl(mActivity);
    }

    @Override
    public void getStoreDesList(long id, boolean showDialog) {
        if (showDialog) {
            mView.showDialog();
        }
        mModel.getStoreDesList(id, new NetSubscriber<StoreDesListResult>() {
            @Override
            public void onNext(HttpResult<StoreDesListResult> homeTitlePageModuleVoHttpResult) {
                // Null data in the response is ignored and nothing is bound to the view.
                if (homeTitlePageModuleVoHttpResult.getData() != null) {
                    mView.bindDataOnViews(homeTitlePageModuleVoHttpResult.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Calls the NetSubscriber's own error handling before reporting to the view.
                super.onError(e);
                mView.setDataError(0, e);
            }

            @Override
            public void commonCall(Throwable t) {
                super.commonCall(t);
                // The dialog is dismissed here whether or not showDialog opened it.
                mView.dismissDialog();
                mView.setDataCommonCall(0, t);
            }
        });
    }
}
