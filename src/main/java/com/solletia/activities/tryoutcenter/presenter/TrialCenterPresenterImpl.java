/*
 * Requests one page of trial-center activities filtered by a status key and reports back to the
 * view: the list with its page number on success, the error on failure, and a common callback that
 * also closes the loading dialog. The view is fixed at construction and is the only receiver of
 * results.
 */
package com.solletia.activities.tryoutcenter.presenter;

import com.solletia.activities.ICouponListView;
import com.solletia.activities.tryoutcenter.TrialCenterController;
import com.solletia.activities.tryoutcenter.vo.TrialCenterVo;
import com.solletia.api.ApiManager;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;

import java.util.HashMap;

public class TrialCenterPresenterImpl implements TrialCenterController.TrialCenterPresenter {

    private final ICouponListView mView;

    public TrialCenterPresenterImpl(ICouponListView mView) {
        this.mView = mView;
    }

    @Override
    public void getTrialCenterList(final int pagerIndex, String activitiesIDs, boolean Dialog) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", pagerIndex);
        // Page size is fixed at 20, the same size the fragment gives its PullRefreshHelper.
        map.put("pageSize", 20);
        map.put("status_name", activitiesIDs);
        if (Dialog) {
            mView.showDialog();
        }
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getMuYingTrialCenter(map), mView.getLifecycleDestroy(), new NetSubscriber<TrialCenterVo>() {
            @Override
            public void onNext(HttpResult<TrialCenterVo> trialCenterVoHttpResult) {
                if (trialCenterVoHttpResult != null) {
                    TrialCenterVo trialCenterVo = trialCenterVoHttpResult.getData();
                    // The page number is passed back so the view can tell a first page, which it
                    // replaces, from a later one, which it appends.
                    mView.onGetListSuccess(pagerIndex, trialCenterVo.getActivity_lists());
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                mView.onError(t);
            }

            @Override
            public void commonCall(Throwable t) {
                super.commonCall(t);
                mView.onCommonCall(t);
                // The dialog opened when Dialog is true is closed only here.
                mView.dismissDialog();
            }
        });
    }
}
