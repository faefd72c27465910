/*
 * Singleton front for the tracker's HTTP endpoints. ipHostChange builds Retrofit on the Tracker
 * base URL and creates the ApiManagerImpl service, and each request method wraps one service call
 * through wrapObservable.
 */
package com.solletia.tracker.api;

import com.solletia.component.http.BaseApiManager;
import com.solletia.tracker.Tracker;
import com.solletia.tracker.vo.TrackerReportData;

import java.util.Map;

import rx.Observable;

public class ApiManager extends BaseApiManager {
    /**
     * This field is null until ipHostChange has run, so the request methods need that call first.
     * Calling it again rebuilds the service for a changed base URL.
     */
    private ApiManagerImpl mApiManagerImpl;
    private static class HelperHolder {
        public static final ApiManager helper = new ApiManager();
    }
    public static ApiManager getInstance() {
        return HelperHolder.helper;
    }

    @Override
    public void ipHostChange() {
        initRetrofit(Tracker.getInstance().getBaseUrl());
        mApiManagerImpl = create(ApiManagerImpl.class);
    }

    /**
     * 上报数据
     * @return
     */
    public Observable reportData(TrackerReportData trackerReportData){
        return wrapObservable(mApiManagerImpl.reportData(trackerReportData));
    }

    /**
     * 获取实名认证是否强制打开
     *
     * @param parmMap
     * @return
     */
    public Observable getVerifyShow(Map<String, String> parmMap) {
        return wrapObservable(mApiManagerImpl.getVerifyShow(parmMap));
    }

    /**
     * 获取强制登陆开关
     *
     * @param parmMap
     * @return
     */
    public Observable getForceLoginSwitch(Map<String, Object> parmMap) {
        return wrapObservable(mApiManagerImpl.getForceLoginSwitch(parmMap));
    }
}
