/*
 * Network layer for the guide-and-login screen: password login, SMS-code login, SMS code requests
 * and WeChat login. Every method fills a small parameter map, calls the login ApiManager and
 * applies doOnSubscribe with the activity. It then hands the observable, the activity's
 * bindToLifecycleDestroy transformer and the caller's NetSubscriber to AbRxJavaUtils.toSubscribe,
 * which delivers the result. The same activity from the constructor serves every call.
 */
package com.solletia.loginv2.model;

import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.componentservice.userinfo.UserInfoVo;
import com.solletia.login.api.ApiManager;
import com.solletia.login.api.SendCodeParam;
import com.solletia.login.vo.BaseResult;
import com.solletia.loginv2.contract.GuideAndLoginContract;

import java.util.HashMap;

public class GuideAndLoginModel implements GuideAndLoginContract.Model{
    private BaseActivity mContext;
    public GuideAndLoginModel(BaseActivity context) {
        this.mContext = context;
    }
    @Override
    public void passwordLoginQuest(String account, String password, NetSubscriber<UserInfoVo> subscriber) {
        HashMap<String, Object> params = new HashMap<>(2);
        // The account is sent under the key username, whatever form the user typed it in.
        params.put("username", account);
        params.put("password", password);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().accountLoginQuest(params)
                .doOnSubscribe(mContext), mContext.<UserInfoVo>bindToLifecycleDestroy(), subscriber);
    }

    @Override
    public void codeLoginQuest(String phone, String msgCode, NetSubscriber<UserInfoVo> subscriber) {
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("phone", phone);
        // The SMS code is sent under code, alongside the phone.
        params.put("code", msgCode);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().postCodeLogin(params)
                .doOnSubscribe(mContext), mContext.<UserInfoVo>bindToLifecycleDestroy(), subscriber);
    }

    @Override
    public void getPhoneCode(String phone, NetSubscriber<BaseResult> subscriber) {
        HashMap<String, Object> phoneParams = new HashMap<>(2);
        // Only securityCode and phone are sent, with no type field, unlike the binding flow's code
        // request.
        phoneParams.put("securityCode", SendCodeParam.getSecurityCode(phone));
        phoneParams.put("phone", phone);

        AbRxJavaUtils.toSubscribe(ApiManager.getInstance()
                        .getPhoneCode(phoneParams)
                        .doOnSubscribe(mContext),
                mContext.<BaseResult>bindToLifecycleDestroy(),
                subscriber);
    }

    @Override
    public void postWxLogin(String code, NetSubscriber<UserInfoVo> subscriber) {
        HashMap<String, Object> params = new HashMap<>(1);
        // The code passed in is sent under wxCode, and the response is delivered as UserInfoVo.
        params.put("wxCode", code);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().postWXLogin(params)
                .doOnSubscribe(mContext), mContext.bindToLifecycleDestroy(), subscriber);
    }
}
