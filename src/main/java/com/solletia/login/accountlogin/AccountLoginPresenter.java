/*
 * Validates the typed credentials, then sends them as a "username"/"password" map to the account
 * login API. The request runs through AbRxJavaUtils with the activity's lifecycle binding and
 * request dialog. A code-0 result with data binds the push alias, stores the user info and picks
 * onUnBindPhone or onLoginSuccess by whether a phone is present. Code 10016 calls
 * onPhoneUnRegister, and other codes trigger no view callback here.
 */
package com.solletia.login.accountlogin;

import android.text.TextUtils;

import com.igexin.sdk.PushManager;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.componentservice.application.BaseApplication;
import com.solletia.componentservice.userinfo.UserInfoVo;
import com.solletia.login.api.ApiManager;

import java.util.HashMap;

public class AccountLoginPresenter {

    /**
     * The same activity is kept twice: as a concrete activity for toasts and lifecycle, and as the
     * view interface for callbacks.
     */
    private AccountLoginActivity mContext;
    private AccountLoginView mView;




    public AccountLoginPresenter(AccountLoginActivity activity) {
        mContext = activity;
        mView = mContext;
    }

    public void loginQuest(String userName, String password) {

        // Checks run in order, so only the first failure is shown; whitespace-only input is not
        // empty and passes.
        if (TextUtils.isEmpty((userName.toString()))) {
            mContext.showToast("账号不能为空");
            return;
        }else if (TextUtils.isEmpty(password.toString())){
            mContext.showToast("密码不能为空");
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("username",userName);
        map.put("password",password);

        // The activity supplies the subscribe hook, the destroy-bound lifecycle and the request
        // dialog handed to NetSubscriber.
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().accountLoginQuest(map).doOnSubscribe(mContext),
                mContext.bindToLifecycleDestroy(),
                new NetSubscriber<UserInfoVo>(mContext.mRequestDialog) {
                    @Override
                    public void onNext(HttpResult<UserInfoVo> result) {

                        if (result.getCode() == 0) {
                            if (result != null && result.getData() != null) {
                                //绑定个推角色（对象）id
                                PushManager.getInstance().bindAlias(mContext, "" + result.getData().getUid());
                                // User info is stored before either callback, so both the
                                // bind-phone and success paths start from a logged-in state.
                                BaseApplication.initUserInfo(result.getData());
                                // A null or empty phone sends the user to phone binding instead of
                                // finishing the login.
                                if(TextUtils.isEmpty(result.getData().getPhone())){
                                    mView.onUnBindPhone(result.getData().getAccess_token());
                                }else {
                                    mView.onLoginSuccess();
                                }
                            }

                        }else if (result.getCode() == 10016){
                            mView.onPhoneUnRegister();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // All error display is left to NetSubscriber's default handling.
                        super.onError(e);
                    }
                });
    }
}
