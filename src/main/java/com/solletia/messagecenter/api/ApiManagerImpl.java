/*
 * Retrofit interface that declares the two message endpoints; each one posts its map as the
 * request body and emits the full Response.
 */
package com.solletia.messagecenter.api;

import com.solletia.component.http.JHHttpResult;
import com.solletia.messagecenter.vo.MessageCenterListResult;
import com.solletia.messagecenter.vo.MessageListVo;

import java.util.HashMap;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface ApiManagerImpl {
    /**
     * 得到消息中心列表
     */
    @POST("message/notice/get-c-cate-list")
    Observable<Response<JHHttpResult<MessageCenterListResult>>> getCenterList(@Body HashMap<String, Object> map);



    /**
     * Paged notice list; MessageListActivity passes the category id, the user id and the max_id
     * cursor.
     */
    @POST("message/notice/get-paged-notices")
    Observable<Response<JHHttpResult<MessageListVo>>> getMessageListData(@Body HashMap<String, Object> map);
}
