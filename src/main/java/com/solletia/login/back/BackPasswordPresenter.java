/*
 * Checks phone, code and password on the client; at the first failing check it shows a toast and
 * stops, otherwise it sends the request through ApiManager. Both requests go through
 * AbRxJavaUtils.toSubscribe with the activity as the subscribe hook and its destroy lifecycle
 * binding, and NetSubscriber shares the activity's request dialog. Results reach the page only
 * through BackPasswordView callbacks; the activity passed in serves both as context and as that
 * view.
 */
package com.solletia.login.back;

import android.text.TextUtils;

import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.login.api.ApiManager;
import com.solletia.login.api.ResponseCode;
import com.solletia.login.api.SendCodeParam;
import com.solletia.login.vo.BaseResult;

import java.util.HashMap;

/**
 * 找回密码：发送短信验证码，凭验证码设置新密码
 */
public class BackPasswordPresenter {

    private BackPasswordActivity mContext;
    /**
     * Same object as mContext, held under the view interface so results go only through
     * BackPasswordView.
     */
    private BackPasswordView mView;

    public BackPasswordPresenter(BackPasswordActivity context) {
        this.mContext = context;
        this.mView = context;
    }

    /**
     * 获取短信验证码
     */
    public void getPhoneCode(String phoneNum) {
        // Checks run in order, empty then format, so an empty number gets the empty message rather
        // than a format error.
        if (TextUtils.isEmpty(phoneNum)) {
            mContext.showToast("手机号不能为空");
            return;
        }
        if (!AbStringUtils.isPhoneNumberValid(phoneNum)) {
            mContext.showToast("手机格式不正确");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // SendCodeParam derives the security code from the phone number, and both are sent
        // together.
        map.put("securityCode", SendCodeParam.getSecurityCode(phoneNum));
        map.put("phone", phoneNum);
        AbRxJavaUtils.toSubscribe(
                ApiManager.getInstance().getPhoneCode(map)
                        .doOnSubscribe(mContext),
                mContext.bindToLifecycleDestroy(),
                new NetSubscriber<BaseResult>(mContext.mRequestDialog) {
                    @Override
                    public void onNext(HttpResult<BaseResult> data) {
                        // A null result is dropped without any callback.
                        if (data == null) {
                            return;
                        }
                        //手机号未注册
                        if (data.getCode() == ResponseCode.PHONE_NO_REGISTER) {
                            // Returning here means an unregistered number never also reports a
                            // sent code.
                            mView.onPhoneNORegister();
                            return;
                        }
                        // Success is reported only when the payload status is exactly ok; any
                        // other status leaves the page without a callback.
                        if (data.getData() != null && "ok".equals(data.getData().getStatus())) {
                            mView.onSendCodeSuccess();
                        }
                    }
                });
    }

    /**
     * 修改密码
     */
    public void changePassword(String phoneNum, String verCode, String password) {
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
        if (TextUtils.isEmpty(password)) {
            mContext.showToast("密码不能为空");
            return;
        }
        // The password goes out as entered; the only client checks on code and password are that
        // they are non-empty.
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phoneNum);
        map.put("code", verCode);
        map.put("password", password);
        AbRxJavaUtils.toSubscribe(
                ApiManager.getInstance().changePassword(map)
                        .doOnSubscribe(mContext),
                mContext.bindToLifecycleDestroy(),
                new NetSubscriber<BaseResult>(mContext.mRequestDialog) {
                    @Override
                    public void onNext(HttpResult<BaseResult> data) {
                        // Any result that reaches onNext counts as success; neither the code nor
                        // the payload is checked.
                        mView.changePasswordSuccess();
                    }
                });
    }
}
