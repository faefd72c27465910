/*
 * Exposes the push module's HTTP calls through a lazily created singleton. ipHostChange picks the
 * base URL, builds Retrofit with it and creates the ApiManagerImpl proxy, so it must run before
 * any request method, since those use that field. Each request wraps the Retrofit observable
 * through the base class's wrapObservable.
 */
package com.solletia.push.api;

import android.text.TextUtils;

import com.solletia.component.http.BaseApiManager;
import com.solletia.push.PushHelper;
import com.solletia.push.contants.EnvironmentMode;

import java.util.HashMap;

import rx.Observable;

public class ApiManager extends BaseApiManager {

    /**
     * The holder defers construction until getInstance is first called, and class initialization
     * yields a single instance even when callers run concurrently.
     */
    private static class HelperHolder {
        public static final ApiManager helper = new ApiManager();
    }

    public static ApiManager getInstance() {
        return HelperHolder.helper;
    }

    private ApiManagerImpl mApiManagerImpl;


    /**
     * A non-empty configured base URL wins. Otherwise mode BETA selects the beta host, RELEASE the
     * production host, and any other mode, null included, the integration host.
     */
    @Override
    public void ipHostChange() {
        /**
         * 配置了 baseUrl 时直接使用，否则按环境模式选择：beta、release，其余为联调环境
         */
        String url = TextUtils.isEmpty(PushHelper.getInstance().getConfig().getBaseUrl())
                ? EnvironmentMode.BETA.equals(PushHelper.getInstance().getConfig().getMode())
                ? "https://beta.push-api.example" //测试环境
                : EnvironmentMode.RELEASE.equals(PushHelper.getInstance().getConfig().getMode())
                ? "https://push-api.example" // 正式环境
                : "http://test.push-api.example" // 联调的时候使用
                : PushHelper.getInstance().getConfig().getBaseUrl();
        initRetrofit(url);
        // The proxy is rebuilt on every call, so a host change applies to requests made
        // afterwards.
        mApiManagerImpl = create(ApiManagerImpl.class);
    }

    public Observable setOppoAlias(String alias, HashMap<String, Object> map) {
        return wrapObservable(mApiManagerImpl.setOppoAlias(alias, map));
    }

    public Observable getOppoAuthToken(HashMap<String, Object> map) {
        return wrapObservable(mApiManagerImpl.getOppoAuthToken(map));
    }

    public Observable pushChannelUp(HashMap<String, Object> map) {
        return wrapObservable(mApiManagerImpl.pushChannelUp(map), -4);
    }

}
