/*
 * Validates the phone number with PhoneUtils.isMobile, then sends POST requests through GsonHttp
 * callbacks and HttpTask: one asks for an SMS code, the other logs in with phone and code. Results
 * go back through the LoginPhoneView, while mContext supplies resources and toasts; both point at
 * the same LoginPhoneActivity. A login response with data saves the returned UserInfoVo before the
 * view is told to continue to the next screen or to finish.
 */
package com.selnerel.yingbasha.component.mine.login_regist.loginphone;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.api.Api;
import com.selnerel.yingbasha.component.mine.login_regist.login.LoginResult;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.http.BaseResult;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;
import com.obrirex.hunbasha.sharepreference.UserInfoPreference;
import com.obrirex.hunbasha.utils.PhoneUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginPhonePresenterIpml implements LoginPhonePresenter {
    LoginPhoneView loginPhoneView;
    BaseActivity mContext;

    /**
     * Tags set on each request's HttpBean, one per request kind.
     */
    private String SEND_DYNAMIC_CODE_TAG = "_send_phone_code_tag";
    private String HttP_tag = "getregist";

    /**
     * Taking the concrete activity lets one object serve as both the view and the BaseActivity
     * context.
     */
    public LoginPhonePresenterIpml(LoginPhoneActivity context) {
        loginPhoneView = context;
        mContext = context;
    }

    @Override
    public void getCode(String phone) {
        // An invalid number only shows mine_errphone; no request is made.
        if (PhoneUtils.isMobile(phone)) {
            doSendDynamicCodeRequst(phone);
        } else {
            mContext.showToast(mContext.getResources().getString(R.string.mine_errphone));
        }
    }

    @Override
    public void getLoginPhone(String phone, String code) {
        // Only the phone is checked; the code is sent as typed, even when empty.
        if (PhoneUtils.isMobile(phone)) {
            doRequestLoginPhone(phone, code);
        } else {
            mContext.showToast(mContext.getResources().getString(R.string.mine_errphone));
        }
    }

    private void doSendDynamicCodeRequst(String phont) {
        GsonHttp http = new GsonHttp<BaseResult>(mContext, BaseResult.class) {
            @Override
            protected void doExecuteSuccess(BaseResult result) {
                // The countdown starts only here, so failed sends, ignored below, allow an
                // immediate retry.
                loginPhoneView.startTimeCount();
                loginPhoneView.showToast(mContext.getResources().getString(R.string.mine_sendsuccesse));
            }

            @Override
            protected void doExecuteFailed(BaseResult result) {
            }

            @Override
            protected void doExecuteBackground(BaseResult result) {

            }

            @Override
            protected void doNetFailed() {
            }
        };

        HttpBean bean = new HttpBean();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("phone", phont);
        paramsMap.put("type", 5);
        bean.setmPostData(paramsMap);
        bean.setPost(true);
        bean.setBaseUrl(Api.COMMON_SMS_SEND_PHONE_CODE);
        bean.setHttp_tag(SEND_DYNAMIC_CODE_TAG);
        // Constructing the HttpTask is the only step that hands off the request; no reference to
        // it is kept.
        new HttpTask(bean, http, mContext, true);
    }

    private void doRequestLoginPhone(String phone, String code) {
        GsonHttp<LoginResult> http = new GsonHttp<LoginResult>(mContext, LoginResult.class) {
            @Override
            protected void doExecuteSuccess(LoginResult result) {
                // A null payload drops the response silently: nothing is saved and no view
                // callback runs.
                if (result.getData() != null) {
                    // "1".equals tolerates a null update_info. Example: update_info "1" with uname
                    // "abc" goes to the next screen, while "1" with a null uname, or any other
                    // value, takes the finish branch.
                    if ("1".equals(result.getData().getUpdate_info()) && result.getData().getUname() != null) {
                        UserInfoPreference.getIntence().saveUserInfo(result.getData());
                        loginPhoneView.getLoginPhoneNext(result.getData().getUname() );
                    } else {
                        UserInfoPreference.getIntence().saveUserInfo(result.getData());
                        loginPhoneView.getLoginPhoneSuccess();
                    }
                }

            }

            @Override
            protected void doExecuteFailed(LoginResult result) {
                // Only server-reported failures reach the view; network failures below are
                // ignored.
                loginPhoneView.getLoginPhoneFaile();
            }

            @Override
            protected void doExecuteBackground(LoginResult result) {
            }

            @Override
            protected void doNetFailed() {
            }
        };

        HttpBean bean = new HttpBean();
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("phone", phone);
        paramsMap.put("code", code);
        paramsMap.put("type", "0");
        bean.setBaseUrl("/ybs/user/account/_login");
        bean.setmPostData(paramsMap);
        bean.setPost(true);
        bean.setHttp_tag(HttP_tag);
        new HttpTask(bean, http, mContext, true);
    }

}
