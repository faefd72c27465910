/*
 * Fetches the travel channel data through the shared API manager and delivers it to the caller's
 * subscriber, with the request tied to the activity's lifecycle.
 */
package com.solletia.mall.channel.travel.model.impl;

import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.mall.api.ApiManager;
import com.solletia.mall.channel.travel.model.TravelPhotographyModel;

public class TravelPhotographyModelImpl implements TravelPhotographyModel {
    /**
     * Needed only for bindToLifecycle, which scopes the request to this activity.
     */
    private BaseActivity baseActivity;

    public TravelPhotographyModelImpl(BaseActivity mBaseActivity) {
        this.baseActivity = mBaseActivity;
    }

    @Override
    public void getTravelPhotographyData(NetSubscriber s) {
        AbRxJavaUtils.toSubscribe(
                ApiManager.getInstance().getTravelPhotography(), baseActivity.bindToLifecycle(),
                s);
    }

}
