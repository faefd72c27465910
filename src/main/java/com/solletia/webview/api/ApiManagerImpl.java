/*
 * Retrofit interface with one POST to expo/get-muying-setting that sends the map as the request
 * body and returns an ExpoVo wrapped in JHHttpResult.
 */
package com.solletia.webview.api;

import com.solletia.component.http.JHHttpResult;
import com.solletia.webview.vo.ExpoVo;

import java.util.HashMap;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface ApiManagerImpl {
    @POST("expo/get-muying-setting")
    Observable<Response<JHHttpResult<ExpoVo>>> getExpoSetting(@Body HashMap<String, Object> map);
}
