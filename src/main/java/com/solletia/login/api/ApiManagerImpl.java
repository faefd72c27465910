/*
 * Declares the Retrofit service for login and account calls. Each method is a POST whose HashMap
 * becomes the request body, and it returns an Observable of the raw Retrofit Response wrapping a
 * JHHttpResult payload. ApiManager is the only caller shown.
 */
package com.solletia.login.api;

import com.solletia.component.http.JHHttpResult;
import com.solletia.componentservice.userinfo.UserInfoVo;
import com.solletia.login.vo.BaseResult;

import java.util.HashMap;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Paths that begin with '/' resolve against the host root under Retrofit's URL rules, dropping any
 * path segment in the base URL. Paths without it, such as user/account/get-login, are appended to
 * that segment.
 */
public interface ApiManagerImpl {

    /**
     * 输入验证码登录
     */
    @POST("user/account/post-code-login")
    Observable<Response<JHHttpResult<UserInfoVo>>> postCodeLogin(@Body HashMap<String, Object> map);

    /**
     * 输入密码登录
     */
    @POST("user/account/get-login")
    Observable<Response<JHHttpResult<UserInfoVo>>> accountLoginQuest(@Body HashMap<String, Object> map);

    /**
     * 发送短信验证码
     */
    @POST("user/account/post-sent-sms")
    Observable<Response<JHHttpResult<BaseResult>>> getPhoneCode(@Body HashMap<String, Object> map);

    /**
     * 微信登录
     */
    @POST("/user/account/post-wx-login")
    Observable<Response<JHHttpResult<UserInfoVo>>> postWXLogin(@Body HashMap<String, Object> map);

    /**
     * 绑定手机
     */
    @POST("my/account/post-bind-phone")
    Observable<Response<JHHttpResult<UserInfoVo>>> bindPhoneQuest(@Body HashMap<String, Object> map);

    /**
     * 微信绑定手机登录
     */
    @POST("/user/account/post-wx-bind-login")
    Observable<Response<JHHttpResult<UserInfoVo>>> bindPhoneToWXQuest(@Body HashMap<String, Object> map);

    /**
     * 解除微信绑定
     */
    @POST("/my/account/post-unbind-wx")
    Observable<Response<JHHttpResult<Boolean>>> unbindWXQuest(@Body HashMap<String, Object> map);

    /**
     * 修改密码
     */
    @POST("user/account/post-change-pwd")
    Observable<Response<JHHttpResult<BaseResult>>> changePassword(@Body HashMap<String, Object> map);
}
