/*
 * Same shape as the password reset flow: client checks stop at the first failure with a toast,
 * then ApiManager requests run through AbRxJavaUtils.toSubscribe with the activity's destroy
 * lifecycle binding and request dialog. Requesting a code sends the phone, its security code and
 * type 1. Binding sends phone and code, plus the access token only when one is given; on any
 * delivered result it stores user data, then tells the page through BindPhoneVIew.
 */
package com.solletia.login.bind;

import android.text.TextUtils;

import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.componentservice.application.BaseApplication;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.componentservice.userinfo.UserInfoVo;
import com.solletia.login.api.ApiManager;
import com.solletia.login.api.SendCodeParam;
import com.solletia.login.vo.BaseResult;

import java.util.HashMap;

/**
 * 绑定手机号：发送短信验证码，凭验证码绑定
 */
public class BindPhonePresenter {

    private BindPhoneActivity mContext;
    /**
     * Same object as mContext, held under the view interface.
     */
    private BindPhoneVIew mView;

    public BindPhonePresenter(BindPhoneActivity context) {
        this.mContext = context;
        this.mView = context;
    }

    /**
     * 获取短信验证码
     */
    public void getPhoneCode(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            mContext.showToast("手机号不能为空");
            return;
        }
        if (!AbStringUtils.isPhoneNumberValid(phoneNum)) {
            mContext.showToast("手机格式不正确");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("securityCode", SendCodeParam.getSecurityCode(phoneNum));
        map.put("phone", phoneNum);
        // This extra type value is what sets this code request apart from the password reset one,
        // which omits it.
        map.put("type", 1);
        AbRxJavaUtils.toSubscribe(
                ApiManager.getInstance().getPhoneCode(map)
                        .doOnSubscribe(mContext),
                mContext.bindToLifecycleDestroy(),
                new NetSubscriber<BaseResult>(mContext.mRequestDialog) {
                    @Override
                    public void onNext(HttpResult<BaseResult> data) {
                        // No unregistered-phone case is handled here; only status ok reports a
                        // sent code.
                        if (data != null && data.getData() != null
                                && "ok".equals(data.getData().getStatus())) {
                            mView.onSendCodeSuccess();
                        }
                    }
                });
    }

    /**
     * 绑定手机号
     */
    public void bindPhoneQuest(String phoneNum, String verCode, String accessToken) {
        if (TextUtils.isEmpty(phoneNum)) {
            mContext.showToast("手机号不能为空");
            return;
        }
        if (!AbStringUtils.isPhoneNumberValid(phoneNum)) {
            mContext.showToast("手机格式不正确");
            return;
        }
        if (TextUtils.isEmpty(verCode)) {
            mContext.showToast("验证码不能为空");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phoneNum);
        map.put("code", verCode);
        // An empty or null token is left out of the request rather than sent empty.
        if (!TextUtils.isEmpty(accessToken)) {
            map.put("accessToken", accessToken);
        }
        AbRxJavaUtils.toSubscribe(
                ApiManager.getInstance().bindPhoneQuest(map)
                        .doOnSubscribe(mContext),
                mContext.bindToLifecycleDestroy(),
                new NetSubscriber<UserInfoVo>(mContext.mRequestDialog) {
                    @Override
                    public void onNext(HttpResult<UserInfoVo> data) {
                        //返回了完整的用户信息就整体保存，否则只记下手机号
                        if (data != null && data.getData() != null
                                && !TextUtils.isEmpty(data.getData().getAccess_token())) {
                            // A non-empty access token marks a full profile, which is handed to
                            // BaseApplication.initUserInfo.
                            BaseApplication.initUserInfo(data.getData());
                        } else {
                            // Otherwise only the bound phone number is saved through
                            // UserInfoPreference.
                            UserInfoPreference.getInstance().savePhone(phoneNum);
                        }
                        // Success is reported from both branches, including when data is null.
                        mView.onBindPhoneSuccess();
                    }
                });
    }
}
