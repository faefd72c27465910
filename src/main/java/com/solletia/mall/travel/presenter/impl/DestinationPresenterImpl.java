/*
 * Loads one page of the destination list and passes the outcome to a view. getDestinationList can
 * first show a dialog, then asks a DestinationListModelImpl, built from the constructor's
 * activity, to fetch the page. The model's subscriber callbacks are forwarded to the view.
 * Non-null data goes to bindDataOnFragments and errors go to setDataError. commonCall dismisses
 * the dialog and reports to setDataCommonCall.
 */
package com.solletia.mall.travel.presenter.impl;

import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.mall.travel.model.DestinationListModel;
import com.solletia.mall.travel.model.entity.DestinationListResult;
import com.solletia.mall.travel.model.impl.DestinationListModelImpl;
import com.solletia.mall.travel.presenter.DestinationListPresenter;
import com.solletia.mall.travel.view.DestinationListView;

public class DestinationPresenterImpl implements DestinationListPresenter {

    private BaseActivity mActivity;
    private DestinationListView mView;
    private DestinationListModel mModel;

    public DestinationPresenterImpl(BaseActivity activity, DestinationListView view) {
        this.mActivity = activity;
        this.mView = view;
        // The model is created once per presenter and shared by every getDestinationList call.
        this.mModel = new DestinationListModelImpl(mActivity);
    }


    @Override
    public void getDestinationList(int pageNumber, boolean showDialog) {
        if (showDialog) {
            mView.showDialog();
        }
        mModel.getDestinationList(pageNumber, new NetSubscriber<DestinationListResult>() {
            @Override
            public void onNext(HttpResult<DestinationListResult> homeTitlePageModuleVoHttpResult) {
                // A response with null data produces no bind call, so the view keeps whatever it
                // showed before.
                if (homeTitlePageModuleVoHttpResult.getData() != null) {
                    mView.bindDataOnFragments(homeTitlePageModuleVoHttpResult.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Runs the NetSubscriber's own error handling before the view is told.
                super.onError(e);
                mView.setDataError(0, e);
            }

            @Override
            public void commonCall(Throwable t) {
                super.commonCall(t);
                // Dismisses the dialog whenever commonCall runs, even if showDialog was false and
                // no dialog was opened.
                mView.dismissDialog();
                mView.setDataCommonCall(0, t);
            }
        });
    }
}
