/*
 * Fetches the destination list by putting the recommend flag into a request map, building the call
 * through the shared API manager, and subscribing the given subscriber. The activity passed in at
 * construction supplies the lifecycle binding for each request.
 */
package com.solletia.mall.travel.model.impl;

import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.mall.api.ApiManager;
import com.solletia.mall.travel.model.DestinationListModel;

import java.util.HashMap;

public class DestinationListModelImpl implements DestinationListModel {

    private BaseActivity mActivity;

    public DestinationListModelImpl(BaseActivity activity) {
        mActivity = activity;
    }

    @Override
    public void getDestinationList(int isShowRecommend, NetSubscriber netSubscriber) {
        HashMap<String, Object> map = new HashMap<>();
        // The value passes through unchecked, so anything other than 1 or 0 is sent as is.
        map.put("is_show_recommend", isShowRecommend);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getDestinationList(map), mActivity.bindToLifecycle(), netSubscriber);
    }
}
