/*
 * Network layer for the phone-to-WeChat binding flow. Each method builds a parameter map, calls
 * the matching API and applies doOnSubscribe with the activity. It then passes the observable, the
 * activity's bindToLifecycleDestroy transformer and the caller's NetSubscriber to
 * AbRxJavaUtils.toSubscribe, which delivers the result. The activity given to the constructor is
 * shared by every request.
 */
package com.solletia.loginv2.model;

import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.componentservice.userinfo.UserInfoVo;
import com.solletia.componentservice.vo.UserAccIdVo;
import com.solletia.login.api.ApiManager;
import com.solletia.login.api.SendCodeParam;
import com.solletia.login.vo.BaseResult;
import com.solletia.loginv2.contract.BindPhoneToWeixinContract;

import java.util.HashMap;

public class BindPhoneToWeixinModel implements BindPhoneToWeixinContract.Model {

    private BaseActivity mContext;

    public BindPhoneToWeixinModel(BaseActivity context) {
        this.mContext = context;
    }

    @Override
    public void getPhoneCode(String phone, NetSubscriber<BaseResult> subscriber) {
        // Sends a security code derived from the phone by SendCodeParam, the phone itself and type
        // 1. The login screen's code request omits the type field.
        HashMap<String, Object> phoneParams = new HashMap<>(3);
        phoneParams.put("securityCode", SendCodeParam.getSecurityCode(phone));
        phoneParams.put("phone", phone);
        phoneParams.put("type", 1);

        AbRxJavaUtils.toSubscribe(ApiManager.getInstance()
                        .getPhoneCode(phoneParams)
                        .doOnSubscribe(mContext),
                mContext.<BaseResult>bindToLifecycleDestroy(),
                subscriber);
    }

    @Override
    public void bindPhoneQuest(String phone, String msgCode, String acc_id, String open_id, NetSubscriber<UserInfoVo> subscriber) {
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("mobile", phone);
        params.put("code", msgCode);
        // The acc_id argument goes out as openid and open_id goes out as unionid, so callers must
        // pass them in that order.
        params.put("openid", acc_id);
        params.put("unionid", open_id);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance()
                .bindPhoneToWXQuest(params)
                .doOnSubscribe(mContext), mContext.bindToLifecycleDestroy(), subscriber);
    }

    @Override
    public void unbindWxQuest(String code, NetSubscriber<Boolean> subscriber) {
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("code", code);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().unbindWXQuest(params)
                .doOnSubscribe(mContext), mContext.bindToLifecycleDestroy(), subscriber);
    }

    @Override
    public void getAccId(NetSubscriber<UserAccIdVo> subscriber) {
        // The account-id request sends an empty map. It goes through the componentservice
        // ApiManager, not the login module's one.
        HashMap<String, Object> params = new HashMap<>();
        AbRxJavaUtils.toSubscribe(com.solletia.componentservice.api.ApiManager.getInstance().getUserAccId(params)
                        .doOnSubscribe(mContext), mContext.bindToLifecycleDestroy(),
                subscriber);
    }
}
