/*
 * Retrofit service with three POST endpoints; each sends its argument as the request body and
 * returns the raw Response wrapping a JHHttpResult.
 */
package com.solletia.tracker.api;

import com.solletia.component.http.JHHttpResult;
import com.solletia.tracker.vo.ForcedLoginVo;
import com.solletia.tracker.vo.TrackerReportData;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Paths without a leading slash resolve under the base URL's path, while
 * "/common/get-forced-login" resolves from the host root, following Retrofit's URL rules.
 */
public interface ApiManagerImpl {

    /**
     * 上报数据
     *
     * @return
     */
    @POST("user/sdk/post-move-data")
    Observable<Response<JHHttpResult<Object>>> reportData(@Body TrackerReportData trackerReportData);

    /**
     * 获取实名认证是否强制打开
     *
     * @param parmMap
     * @return
     */
    @POST("base/citysite/verify_is_show")
    Observable<Response<JHHttpResult<Boolean>>> getVerifyShow(@Body Map<String, String> parmMap);

    /**
     * 获取强制登陆接口
     *
     * @return
     */
    @POST("/common/get-forced-login")
    Observable<Response<JHHttpResult<ForcedLoginVo>>> getForceLoginSwitch(@Body Map<String, Object> parmMap);
}
