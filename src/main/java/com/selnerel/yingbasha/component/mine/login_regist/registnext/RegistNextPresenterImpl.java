/*
 * Validates the registration form and makes the two network calls behind the screen: registering
 * the account and fetching the user agreement link. Results arrive asynchronously through GsonHttp
 * callbacks. These callbacks store the returned user info and call RegistNextView.setSuccess, call
 * setFailed, or open the agreement URL.
 */
package com.selnerel.yingbasha.component.mine.login_regist.registnext;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.api.Api;
import com.selnerel.yingbasha.component.mine.login_regist.login.LoginResult;
import com.selnerel.yingbasha.component.mine.login_regist.regist.RegistResult;
import com.selnerel.yingbasha.utils.Md;
import com.selnerel.yingbasha.utils.YbsJumpToOther;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;
import com.obrirex.hunbasha.sharepreference.UserInfoPreference;

import java.util.HashMap;
import java.util.Map;

public class RegistNextPresenterImpl implements RegistNextPresenter {
    BaseActivity mContext;
    /**
     * Separate tags label the registration request and the agreement request given to HttpTask.
     */
    private String HttP_tag = "setname", HttP_agreementtag = "getagreement";
    RegistNextView registNextView;

    public RegistNextPresenterImpl(RegistNextActivity mContext) {
        this.registNextView = mContext;
        this.mContext = mContext;
    }

    @Override
    public void submit(String uphone, String uname, String pwd, String pwd2) {
        // The checks run in order. A password under six characters is rejected before the match
        // check, so "abc12" fails on length even when both entries agree. pwd2 needs no length
        // check because it must equal pwd.
        if (pwd.length() < 6) {
            mContext.showToast(mContext.getResources().getString(R.string.mine_pwd_lenth));
            return;
        }
        if (pwd.equals(pwd2)) {
            doRequestRegist(uphone, uname, pwd, pwd2);
        } else {
            mContext.showToast(mContext.getResources().getString(R.string.mine_pwd));
        }
    }

    @Override
    public void read() {
        doRequestAgree();
    }

    /*** 网络请求 ***/
    private void doRequestRegist(String uphone, String uname, String pwd, String pwd2) {
        GsonHttp gsonHttp = new GsonHttp<LoginResult>(mContext, LoginResult.class) {
            @Override protected void doNetFailed() {

            }
            // A success response without data neither saves anything nor leaves the screen.
            @Override protected void doExecuteSuccess(LoginResult t) {
                if (t.getData() != null) {
                    // User info is saved before setSuccess, which finishes the activity and opens
                    // login.
                    UserInfoPreference.getIntence().saveUserInfo(t.getData());
                    registNextView.setSuccess();
                }
            }

            @Override protected void doExecuteBackground(LoginResult t) {

            }

            @Override
            protected void doExecuteFailed(LoginResult obj) {
                registNextView.setFailed();
            }
        };

        HttpBean httpBean = new HttpBean();
        Map<String, Object> url = new HashMap<String, Object>();
        url.put("phone", uphone);
        url.put("uname", uname);
        // Both entries are sent as MD5 hashes, never as plain text. The agreement flag is always
        // "1" because the screen only submits with the box ticked.
        url.put("pwd", Md.MD5(pwd));
        url.put("confirmPwd", Md.MD5(pwd2));
        url.put("agreement", "1");
        httpBean.setBaseUrl(Api.USER_ACCOUNT_REGISTER);
        httpBean.setmPostData(url);
        httpBean.setPost(true);
        httpBean.setHttp_tag(HttP_tag);
        // The task object is not kept; results come back only through gsonHttp's callbacks.
        new HttpTask(httpBean, gsonHttp, mContext, true);
    }
    //获取用户协议，并跳转
    private void doRequestAgree() {
        GsonHttp gsonHttp = new GsonHttp<RegistResult>(mContext, RegistResult.class) {
            @Override protected void doNetFailed() {

            }

            @Override
            protected void doExecuteSuccess(RegistResult t) {
                // Nothing opens unless both the data and its URL are present.
                if (t.getData() != null && t.getData().getUrl() != null) {
                    YbsJumpToOther.jumpToOtherPage(mContext, t.getData().getUrl());
                }
            }

            @Override
            protected void doExecuteBackground(RegistResult t) {

            }

            @Override
            protected void doExecuteFailed(RegistResult obj) {

            }
        };

        // Only the URL and tag are set here, with no post data and no setPost call.
        HttpBean httpBean = new HttpBean();
        httpBean.setBaseUrl(Api.USER_ACCOUNT_AGREEMENT);
        httpBean.setHttp_tag(HttP_agreementtag);
        new HttpTask(httpBean, gsonHttp, mContext, true);
    }
}
