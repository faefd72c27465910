/*
 * Fetches travel photography data from the ApiManager singleton with no parameters, bound to the
 * owning activity's lifecycle.
 */
package com.solletia.channel.travelphotography.model.impl;

import com.solletia.api.ApiManager;
import com.solletia.channel.travelphotography.model.TravelPhotographyModel;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;

public class TravelPhotographyModelImpl implements TravelPhotographyModel {

    private BaseActivity baseActivity;

    public TravelPhotographyModelImpl(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    @Override
    public void getTravelPhotographyData(NetSubscriber netSubscriber) {
        // The lifecycle binding comes from bindToLifecycle on the activity passed to the
        // constructor.
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getTravelPhotography(),baseActivity.bindToLifecycle(),netSubscriber);
    }
}
