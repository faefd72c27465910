/*
 * Lazily created singleton that turns the message-centre HTTP calls into wrapped Observables.
 * ipHostChange rebuilds Retrofit against the base URL and creates the ApiManagerImpl proxy. Both
 * request methods depend on that proxy, so ipHostChange must have run before either of them is
 * called.
 */
package com.solletia.messagecenter.api;

import com.solletia.component.http.BaseApiManager;
import com.solletia.componentservice.api.BaseHttpUrl;

import java.util.HashMap;

import rx.Observable;

public class ApiManager extends BaseApiManager {
    private ApiManagerImpl mApiManagerImpl;

    /**
     * Holder idiom: the instance is built the first time getInstance touches this class, and class
     * initialization guarantees a single instance across threads.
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
        // Replaces the proxy, so later calls go through the newly initialized Retrofit setup.
        mApiManagerImpl = create(ApiManagerImpl.class);
    }

    /**
     * 得到消息中心列表
     */
    public Observable getCenterList(HashMap<String, Object> map) {
        return wrapObservable(mApiManagerImpl.getCenterList(map));
    }

    public Observable getMessageList(HashMap<String, Object> map) {
        return wrapObservable(mApiManagerImpl.getMessageListData(map));
    }

}
