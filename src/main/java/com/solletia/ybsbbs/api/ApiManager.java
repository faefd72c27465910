/*
 * Exposes the forum's POST requests as wrapped observables from one lazily created instance.
 * ipHostChange rebuilds Retrofit on the base URL and recreates the ApiManagerImpl proxy, so it
 * must run before any request method, each of which wraps the proxy's observable.
 */
package com.solletia.ybsbbs.api;

import com.solletia.component.http.BaseApiManager;
import com.solletia.componentservice.api.BaseHttpUrl;

import java.util.HashMap;

public class ApiManager extends BaseApiManager {

    private ApiManagerImpl mApiManagerImpl;

    /**
     * The holder class creates the instance on the first getInstance call, under the JVM's
     * thread-safe class initialization.
     */
    private static class HelperHolder{
        public static final ApiManager helper = new ApiManager();
    }

    public static ApiManager getInstance(){
        return HelperHolder.helper;
    }


    @Override
    public void ipHostChange() {
        initRetrofit(BaseHttpUrl.BASE_URL);
        mApiManagerImpl = create(ApiManagerImpl.class);
    }


    public  rx.Observable doPublishImage(HashMap<String, Object> params) {
        return wrapObservable(mApiManagerImpl.doPublishImage(params));
    }


    public  rx.Observable addBabyCommunity(HashMap<String, Object> params) {
        return wrapObservable(mApiManagerImpl.addBabyCommunity(params));
    }

    public rx.Observable getContentDetail(HashMap<String, Object> hashMap) {
        // Only this request passes 1001 as an extra argument to wrapObservable.
        return wrapObservable(mApiManagerImpl.getContentDetail(hashMap), 1001);
    }

    public rx.Observable postCollect(final HashMap<String, Object> params) {
        return wrapObservable(mApiManagerImpl.postCollect(params));
    }

    public rx.Observable postSupport(HashMap<String, Object> hashMap) {
        return wrapObservable(mApiManagerImpl.postSupport(hashMap));
    }
}
