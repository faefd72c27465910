/*
 * Declares the Retrofit POST calls used by ApiManager; each sends its map as the JSON body and
 * returns an RxJava 1 observable of the full Response wrapping a JHHttpResult. Paths without a
 * leading slash resolve under the base URL, while the leading slash on get-my-detail makes
 * Retrofit resolve it from the host root.
 */
package com.solletia.ybsbbs.api;

import com.solletia.component.http.JHHttpResult;
import com.solletia.ybsbbs.vo.ContentDetailVo;
import com.solletia.ybsbbs.vo.PublishImageVo;

import java.util.HashMap;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiManagerImpl {

    @POST("my/muying/post-album-pics")
     rx.Observable<Response<JHHttpResult<PublishImageVo>>> doPublishImage(@Body HashMap<String, Object> body);

    @POST("my/muying/post-community")
    rx.Observable<Response<JHHttpResult<Object>>> addBabyCommunity(@Body HashMap<String, Object> body);

    @POST("/zone/gonglve/get-my-detail")
     rx.Observable<Response<JHHttpResult<ContentDetailVo>>> getContentDetail(@Body HashMap<String, Object> body);

    @POST("zone/topic/post-collect")
     rx.Observable<Response<JHHttpResult<Object>>> postCollect(@Body HashMap<String, Object> body);

    @POST("zone/topic/post-support")
     rx.Observable<Response<JHHttpResult<Object>>> postSupport(@Body HashMap<String, Object> map);
}
