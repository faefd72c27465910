/*
 * Fetches the groups that become the activity list's tabs, handing the result to a subscriber that
 * the presenter supplies. The request is tied to the lifecycle of the activity given at
 * construction.
 */
package com.solletia.activities.activitieslist.model;

import com.solletia.activities.activitieslist.ActivitiesListController;
import com.solletia.api.ApiManager;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;

public class ActivitiesListModelImpl implements ActivitiesListController.ActivitiesModel {

    private final BaseActivity mActivity;

    public ActivitiesListModelImpl(BaseActivity activity){
        mActivity = activity;
    }
    @Override
    public void getActivitiesTabListInfo(NetSubscriber subscriber) {
        // Nothing is returned. The outcome reaches the view only through the callbacks of the
        // subscriber that is passed in.
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getMuYingActivitiesTabList(),mActivity.bindToLifecycle(),subscriber);
    }
}
