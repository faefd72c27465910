/*
 * Declares the push module's Retrofit endpoints. Each is a POST returning an RxJava 1 Observable
 * of the raw Retrofit Response around a JHHttpResult, so callers can check the HTTP status as well
 * as the body.
 */
package com.solletia.push.api;

import com.solletia.component.http.JHHttpResult;
import com.solletia.push.vo.OppoPushVo;

import java.util.HashMap;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface ApiManagerImpl {

    /**
     * OPPO 通道设置别名
     */
    @POST("push/oppo/alias/{alias}")
    Observable<Response<JHHttpResult<Object>>> setOppoAlias(@Path("alias") String alias, @Body HashMap<String, Object> map);

    /**
     * OPPO 通道鉴权
     */
    @POST("push/oppo/auth")
    Observable<Response<JHHttpResult<OppoPushVo>>> getOppoAuthToken(@Body HashMap<String, Object> map);

    /**
     * 上报厂商推送通道与 token
     */
    @POST("push/channel/up")
    Observable<Response<JHHttpResult<Object>>> pushChannelUp(@Body HashMap<String, Object> map);
}
