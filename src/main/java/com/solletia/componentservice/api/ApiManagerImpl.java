/*
 * Declares the Retrofit POST endpoints that ApiManager calls. Each one sends its HashMap as the
 * request body and emits the whole Response wrapping a JHHttpResult, so callers see the HTTP
 * status as well as the payload.
 */
package com.solletia.componentservice.api;

import com.solletia.component.http.JHHttpResult;
import com.solletia.componentservice.vo.UserAccIdVo;

import java.util.HashMap;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface ApiManagerImpl {

    @POST("user/sdk/post-app")
    Observable<Response<JHHttpResult<Object>>> doReportInfo(@Body HashMap<String,Object> hashMap);

    /**
     * 创建（或取回）当前用户的云信账号
     */
    @POST("im/user/addAndGetAccId")
    Observable<Response<JHHttpResult<UserAccIdVo>>> addAndGetAccId(@Body HashMap<String, Object> hashMap);

    /**
     * 取当前用户的云信账号
     */
    @POST("im/user/getAccId")
    Observable<Response<JHHttpResult<UserAccIdVo>>> getUserAccId(@Body HashMap<String, Object> hashMap);
}
