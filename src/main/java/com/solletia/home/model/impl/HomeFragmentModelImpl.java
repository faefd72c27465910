/*
 * Issues the home screen's network requests. Each method takes a request observable from the
 * ApiManager singleton and passes it to AbRxJavaUtils.toSubscribe, together with the activity's
 * lifecycle binding and the caller's NetSubscriber. Results reach callers only through that
 * subscriber; no method returns or stores data.
 */
package com.solletia.home.model.impl;

import com.solletia.api.ApiManager;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.home.model.HomeFragmentModel;

import java.util.HashMap;

public class HomeFragmentModelImpl implements HomeFragmentModel {

    /**
     * Activity whose bindToLifecycle() is attached to every request. It must be non-null before
     * any method runs, since each call dereferences it.
     */
    private BaseActivity mBaseActivity;

    public HomeFragmentModelImpl(BaseActivity baseActivity) {
        mBaseActivity = baseActivity;
    }

    @Override
    public void getUnReadMessage(HashMap<String, Object> queryMap, NetSubscriber subscriber) {
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getUnReadMessage(queryMap), mBaseActivity.bindToLifecycle(), subscriber);
    }

    @Override
    public void getSignStatus(HashMap<String, Object> queryMap, NetSubscriber subscriber) {
        // The sign status is fetched through the homeSignIn endpoint, not through a call named
        // after status.
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().homeSignIn(queryMap), mBaseActivity.bindToLifecycle(), subscriber);
    }

    @Override
    public void appInstall(HashMap<String, Object> map, NetSubscriber netSubscriber) {
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().appInstall(map), mBaseActivity.bindToLifecycle(), netSubscriber);
    }

    @Override
    public void getExpoInfo(HashMap<String, Object> map, NetSubscriber netSubscriber) {
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getExpoInfo(map), mBaseActivity.bindToLifecycle(), netSubscriber);
    }

    @Override
    public void getLeadADData(NetSubscriber netSubscriber) {
        // Takes no query map, because getLeadData builds its request without arguments.
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getLeadData(), mBaseActivity.bindToLifecycle(), netSubscriber);
    }

    @Override
    public void getHome(NetSubscriber netSubscriber) {
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getHome(), mBaseActivity.bindToLifecycle(), netSubscriber);
    }
}
