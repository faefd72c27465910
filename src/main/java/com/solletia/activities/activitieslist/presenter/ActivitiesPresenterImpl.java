/*
 * Loads the list of activity groups that the activity turns into tabs. The presenter owns a model
 * built from the same activity, so the request follows that activity's lifecycle. The view may
 * show a loading dialog first. It then receives the data through bindDataOnTab, or failures
 * through setDataError and setDataCommonCall.
 */
package com.solletia.activities.activitieslist.presenter;

import com.solletia.activities.activitieslist.ActivitiesListController;
import com.solletia.activities.activitieslist.model.ActivitiesListModelImpl;
import com.solletia.activities.activitieslist.vo.ActivitiesTabListVo;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;

public class ActivitiesPresenterImpl implements ActivitiesListController.ActivitiesPresenter {
    private BaseActivity mActivity;
    private ActivitiesListController.ActivitiesListView mView;
    private final ActivitiesListModelImpl mModel;

    public ActivitiesPresenterImpl(BaseActivity mActivity, ActivitiesListController.ActivitiesListView mView) {
        this.mActivity = mActivity;
        this.mView = mView;
        this.mModel = new ActivitiesListModelImpl(mActivity);
    }


    @Override
    public void getActivitiesTabListInfo(boolean showLoading) {
        if (showLoading){
            // The dialog is shown only when asked for, and it is hidden only in commonCall, not in
            // onNext.
            mView.showDialog();
        }
        mModel.getActivitiesTabListInfo(new NetSubscriber<ActivitiesTabListVo>() {
            @Override
            public void onNext(HttpResult<ActivitiesTabListVo> result) {
                // Only the result is null-checked here. Its data is passed on as it is, and
                // bindDataOnTab reads the groups from it.
                if (result != null){
                    mView.bindDataOnTab(result.getData());
                }
            }

            @Override
            public void commonCall(Throwable e) {
                super.commonCall(e);
                mView.dismissDialog();
                // Page index 0 is passed because tab loading has no paging. The activity's
                // setDataCommonCall ignores both arguments.
                mView.setDataCommonCall(0,e);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.setDataError(0,e);
            }
        });
    }
}
