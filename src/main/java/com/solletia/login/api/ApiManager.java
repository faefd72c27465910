/*
 * Wraps the Retrofit login service in one shared instance. ipHostChange rebuilds Retrofit against
 * BaseHttpUrl.BASE_URL and recreates the ApiManagerImpl proxy. Each request method forwards its
 * body map to that proxy and passes the resulting Observable through wrapObservable. Some methods
 * also hand wrapObservable a list naming one ResponseCode value. The proxy field is assigned only
 * in ipHostChange, so that call has to have run before any request method is used.
 */
package com.solletia.login.api;

import com.solletia.component.http.BaseApiManager;
import com.solletia.component.http.JHHttpResult;
import com.solletia.componentservice.api.BaseHttpUrl;
import com.solletia.componentservice.userinfo.UserInfoVo;
import com.solletia.login.vo.BaseResult;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Response;

import rx.Observable;

/**
 * @describe api方法调用
 */
public class ApiManager extends BaseApiManager {

    private ApiManagerImpl mApiManagerImpl;

    /**
     * Uses the holder-class idiom: the JVM initializes HelperHolder on the first call, so one
     * instance is created lazily without explicit locking.
     */
    public static ApiManager getInstance() {
        return HelperHolder.helper;
    }

    private static class HelperHolder {

        public static final ApiManager helper = new ApiManager();
    }

    /**
     * This is the only place mApiManagerImpl is assigned, and Retrofit is rebuilt first so the new
     * proxy is created from the current base URL.
     */
    @Override
    public void ipHostChange() {
        //初始化基本内容
        initRetrofit(BaseHttpUrl.BASE_URL);
        //初始化Api接口
        mApiManagerImpl = create(ApiManagerImpl.class);
    }

    public Observable postCodeLogin(HashMap<String, Object> map) {
        Observable<Response<JHHttpResult<UserInfoVo>>> responseObservable =
                mApiManagerImpl.postCodeLogin(map);
        return wrapObservable(responseObservable);
    }

    public Observable accountLoginQuest(HashMap<String, Object> map) {
        Observable<Response<JHHttpResult<UserInfoVo>>> responseObservable =
                mApiManagerImpl.accountLoginQuest(map);
        // Names one business code, PHONE_NO_REGISTER (10016), for wrapObservable alongside the
        // response; postCodeLogin passes no such list.
        ArrayList<Integer> codeList = new ArrayList<>();
        codeList.add(ResponseCode.PHONE_NO_REGISTER);
        return wrapObservable(responseObservable, codeList);
    }

    public Observable getPhoneCode(HashMap<String, Object> map) {
        Observable<Response<JHHttpResult<BaseResult>>> responseObservable = mApiManagerImpl.getPhoneCode(map);
        ArrayList<Integer> codeList = new ArrayList<>();
        codeList.add(ResponseCode.PHONE_NO_REGISTER);
        return wrapObservable(responseObservable, codeList);
    }

    public Observable postWXLogin(HashMap<String, Object> map) {
        Observable<Response<JHHttpResult<UserInfoVo>>> responseObservable = mApiManagerImpl.postWXLogin(map);
        ArrayList<Integer> codeList = new ArrayList<>();
        // WeChat login lists WEIXIN_UN_BIND_PHONE (10228) instead of the unregistered-phone code.
        codeList.add(ResponseCode.WEIXIN_UN_BIND_PHONE);
        return wrapObservable(responseObservable, codeList);
    }

    public Observable bindPhoneQuest(HashMap<String, Object> map) {
        Observable<Response<JHHttpResult<UserInfoVo>>> responseObservable = mApiManagerImpl.bindPhoneQuest(map);
        return wrapObservable(responseObservable);
    }

    public Observable bindPhoneToWXQuest(HashMap<String, Object> map) {
        Observable<Response<JHHttpResult<UserInfoVo>>> responseObservable = mApiManagerImpl.bindPhoneToWXQuest(map);
        ArrayList<Integer> codeList = new ArrayList<>();
        // Binding a phone to WeChat lists WEIXIN_PHONE_IS_BINDED (10227).
        codeList.add(ResponseCode.WEIXIN_PHONE_IS_BINDED);
        return wrapObservable(responseObservable, codeList);
    }

    public Observable unbindWXQuest(HashMap<String, Object> map) {
        Observable<Response<JHHttpResult<Boolean>>> responseObservable = mApiManagerImpl.unbindWXQuest(map);
        return wrapObservable(responseObservable);
    }

    public Observable changePassword(HashMap<String, Object> map) {
        Observable<Response<JHHttpResult<BaseResult>>> responseObservable = mApiManagerImpl.changePassword(map);
        return wrapObservable(responseObservable);
    }
}
