/*
 * Keeps one lazily created ApiManager whose Retrofit service is rebuilt against
 * BaseHttpUrl.BASE_URL by ipHostChange. Each request method forwards its map body to that service
 * and passes the result through wrapObservable.
 */
package com.solletia.componentservice.api;

import com.solletia.component.http.BaseApiManager;

import java.util.HashMap;

import rx.Observable;

public class ApiManager extends BaseApiManager {
    private ApiManagerImpl mApiManagerImpl;
    /**
     * The holder class is loaded only when getInstance first reads it, so class initialization
     * builds the singleton exactly once.
     */
    private static class HelperHolder {
        public static final ApiManager helper = new ApiManager();
    }

    public static ApiManager getInstance() {
        return HelperHolder.helper;
    }

    @Override
    public void ipHostChange() {
        initRetrofit(BaseHttpUrl.BASE_URL);
        // In this class the service is assigned only here, so the request methods below rely on
        // ipHostChange having run first.
        mApiManagerImpl = create(ApiManagerImpl.class);
    }


    public Observable doReportInfo(HashMap<String,Object> hashMap){
        return wrapObservable(mApiManagerImpl.doReportInfo(hashMap));
    }

    public Observable addAndGetAccId(HashMap<String, Object> hashMap) {
        return wrapObservable(mApiManagerImpl.addAndGetAccId(hashMap));
    }

    public Observable getUserAccId(HashMap<String, Object> hashMap) {
        return wrapObservable(mApiManagerImpl.getUserAccId(hashMap));
    }
}
