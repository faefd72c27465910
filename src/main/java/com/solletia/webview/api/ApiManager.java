/*
 * Offers a shared ApiManager, created lazily through the holder class, for the webview module's
 * expo-setting request. ipHostChange rebuilds Retrofit against BaseHttpUrl.BASE_URL and recreates
 * the ApiManagerImpl proxy, and getExpoSetting wraps that proxy's call with wrapObservable.
 */
package com.solletia.webview.api;

import com.solletia.component.http.BaseApiManager;
import com.solletia.componentservice.api.BaseHttpUrl;

import java.util.HashMap;

import rx.Observable;

public class ApiManager extends BaseApiManager {
    private ApiManagerImpl mApiManagerImpl;

    private static class HelperHolder {
        public static final ApiManager helper = new ApiManager();
    }

    public static ApiManager getInstance() {
        return HelperHolder.helper;
    }


    public ApiManager() {

    }

    @Override
    public void ipHostChange() {
        initRetrofit(BaseHttpUrl.BASE_URL);
        // getExpoSetting reads this field, so ipHostChange must run before it; the constructor
        // leaves the field unset.
        mApiManagerImpl = create(ApiManagerImpl.class);
    }
    public Observable getExpoSetting(HashMap<String,Object> params) {
        return wrapObservable(mApiManagerImpl.getExpoSetting(params));
    }
}
