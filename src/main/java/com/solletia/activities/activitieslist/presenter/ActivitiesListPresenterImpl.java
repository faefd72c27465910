/*
 * Loads one page of activities for a single group and passes it to the list view. A request map
 * carries the page number, a fixed page size and the group id, and the loading dialog is optional.
 * On success the list goes to onGetListSuccess together with the same page index, which lets the
 * view tell a first page from a later one. Errors go to onError, and commonCall hands its
 * throwable to onCommonCall, the path on which the fragment updates its empty view.
 */
package com.solletia.activities.activitieslist.presenter;

import com.solletia.activities.ICouponListView;
import com.solletia.activities.activitieslist.ActivitiesListController;
import com.solletia.activities.activitieslist.vo.ActivitiesListVo;
import com.solletia.api.ApiManager;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;

import java.util.HashMap;
import java.util.Map;

public class ActivitiesListPresenterImpl implements ActivitiesListController.ActivitiesListPresenter {

    private final ICouponListView mView;

    public ActivitiesListPresenterImpl(ICouponListView view){
        this.mView = view;
    }

    @Override
    public void getActivitiesListInfo(final int pageIndex, String groupId, boolean isShowLoad) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum",pageIndex);
        // The page size of 20 matches the 20 the fragment gives its PullRefreshHelper.
        map.put("pageSize",20);
        map.put("group_id",groupId);
        if (isShowLoad){
            mView.showDialog();
        }
        // The subscription follows the view's lifecycle, so the view is not called through it once
        // the lifecycle source reports destruction.
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getMuYingActivitiesList(map),mView.getLifecycleDestroy(),
                new NetSubscriber<ActivitiesListVo>() {
                    @Override
                    public void onNext(HttpResult<ActivitiesListVo> result) {
                        mView.dismissDialog();
                        // A null result or null data returns after the dialog is closed, without
                        // calling onGetListSuccess, so the list keeps its current items.
                        if (result == null || result.getData() == null) return;
                        ActivitiesListVo data = result.getData();
                        mView.onGetListSuccess(pageIndex,
                                data.getActivity_lists());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base class handles the error first, and then the view gets the same
                        // throwable.
                        super.onError(e);
                        mView.onError(e);
                    }

                    @Override
                    public void commonCall(Throwable e) {
                        super.commonCall(e);
                        mView.onCommonCall(e);
                        // The dialog is closed here as well as in onNext, so it also goes away on
                        // paths where onNext never runs.
                        mView.dismissDialog();
                    }
                }
        );
    }
}
