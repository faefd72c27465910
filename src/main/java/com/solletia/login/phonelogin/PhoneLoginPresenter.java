/*
 * Validates phone-login input and issues the two network calls behind the phone-login screen:
 * requesting an SMS code, and logging in with phone plus code. Each request is subscribed through
 * AbRxJavaUtils with the activity's destroy lifecycle and request dialog, and results go back
 * through the PhoneLoginView callbacks. A validation failure shows a toast and returns before any
 * request is made.
 */
package com.solletia.login.phonelogin;

import android.text.TextUtils;

import com.igexin.sdk.PushManager;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.componentservice.application.BaseApplication;
import com.solletia.componentservice.userinfo.UserInfoVo;
import com.solletia.login.api.ApiManager;
import com.solletia.login.api.SendCodeParam;
import com.solletia.login.vo.BaseResult;

import java.util.HashMap;

public class PhoneLoginPresenter {

    /**
     * The same object is held twice: as the activity for toasts, dialog and lifecycle, and as the
     * view for callbacks.
     */
    private PhoneLoginActivity mContext;
    private PhoneLoginView mView;

    public PhoneLoginPresenter(PhoneLoginActivity context) {
        this.mContext = context;
        this.mView = context;
    }

    /**
     * 验证码登录
     *
     * @param phoneNum
     * @param vercode
     */
    public void postCodeLogin(String phoneNum, String vercode) {
        // Checks run in order: empty phone, phone format, then empty code; the first failure shows
        // a toast and stops.
        if (TextUtils.isEmpty(phoneNum.toString())) {
            mContext.showToast("手机号不能为空");
            return;
        }
        if (!AbStringUtils.isPhoneNumberValid(phoneNum)) {
            mContext.showToast("手机格式不正确");
            return;
        }
        if (TextUtils.isEmpty(vercode.toString())) {
            mContext.showToast("验证码不能为空");
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phoneNum);
        map.put("code", vercode);
        AbRxJavaUtils.toSubscribe(
                ApiManager.getInstance().postCodeLogin(map)
                        .doOnSubscribe(mContext),
                mContext.bindToLifecycleDestroy(),
                new NetSubscriber<UserInfoVo>(mContext.mRequestDialog) {
                    @Override
                    public void onNext(HttpResult<UserInfoVo> data) {
                        mContext.showToast("登录成功");
                        // With no payload, the push alias and user info are skipped, but
                        // onLoginSuccess still runs.
                        if (data != null && data.getData() != null) {
                            //绑定GT
                            PushManager.getInstance().bindAlias(mContext, data.getData().getUid() + "");
                            //初始化用户信息
                            BaseApplication.initUserInfo(data.getData());
                        }
                        mView.onLoginSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 获取短信验证码
     *
     * @param phoneNum
     */
    public void getPhoneCode(String phoneNum) {
        // The same empty and format checks as login; either failure stops before any request is
        // sent.
        if (TextUtils.isEmpty(phoneNum)) {
            mContext.showToast("手机号不能为空");
            return;
        }
        if (!AbStringUtils.isPhoneNumberValid(phoneNum)) {
            mContext.showToast("手机格式不正确");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // The security code is derived from the phone number by SendCodeParam, so both entries
        // come from the same string.
        map.put("securityCode", SendCodeParam.getSecurityCode(phoneNum));
        map.put("phone", phoneNum);
        AbRxJavaUtils.toSubscribe(
                ApiManager.getInstance().getPhoneCode(map)
                        .doOnSubscribe(mContext),
                mContext.bindToLifecycleDestroy(),
                new NetSubscriber<BaseResult>(mContext.mRequestDialog) {
                    @Override
                    public void onNext(HttpResult<BaseResult> data) {
                        // Only a status of "ok" triggers onSendCodeSuccess; any other status or an
                        // empty payload leaves the timer unstarted and shows no toast.
                        if (data != null && data.getData() != null
                                && "ok".equals(data.getData().getStatus())) {
                            mView.onSendCodeSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void commonCall(Throwable e) {
                        super.commonCall(e);
                    }
                });
    }
}
