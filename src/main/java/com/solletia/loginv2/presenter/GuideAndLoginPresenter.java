/*
 * Drives the login screen: password login, SMS-code login, sending an SMS code, and login with a
 * code from an external login flow. Each method validates its arguments, toasting the first
 * problem and returning, then passes the call to the model with a NetSubscriber bound to the
 * activity's mRequestDialog. Every login success path performs the same three steps in order: it
 * binds a push alias to the user's uid, stores the user globally through
 * BaseApplication.initUserInfo, and calls onLoginSuccess on the view.
 */
package com.solletia.loginv2.presenter;

import android.text.TextUtils;

import com.igexin.sdk.PushManager;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.componentservice.application.BaseApplication;
import com.solletia.componentservice.userinfo.UserInfoVo;
import com.solletia.login.vo.BaseResult;
import com.solletia.loginv2.contract.GuideAndLoginContract;
import com.solletia.loginv2.model.GuideAndLoginModel;

public class GuideAndLoginPresenter implements GuideAndLoginContract.Presenter {

    private GuideAndLoginContract.Model mModel;
    private BaseActivity mContext;
    private GuideAndLoginContract.View mView;

    public GuideAndLoginPresenter(BaseActivity context, GuideAndLoginContract.View view) {
        this.mContext = context;
        this.mView = view;
        mModel = new GuideAndLoginModel(this.mContext);
    }

    @Override
    public void passwordLoginQuest(String phone, String password) {
        // Unlike codeLoginQuest, the phone here is only checked for emptiness, not for format.
        if (TextUtils.isEmpty(phone)) {
            mView.toShowToast("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            mView.toShowToast("密码不能为空");
            return;
        }
        mModel.passwordLoginQuest(phone, password, new NetSubscriber<UserInfoVo>(mContext.mRequestDialog) {
            @Override
            public void onNext(HttpResult<UserInfoVo> result) {
                if (result.getCode() == 0) {
                    if (result.getData() != null) {
                        // uid + "" converts the uid to the alias text; the alias is bound before
                        // the user info is stored.
                        PushManager.getInstance().bindAlias(mContext, result.getData().getUid() + "");
                        BaseApplication.initUserInfo(result.getData());
                        mView.onLoginSuccess();
                    }
                } else if (result.getCode() == 10016) {
                    mView.onPhoneUnRegister();
                }

            }
        });
    }

    @Override
    public void codeLoginQuest(String phone, String code) {
        // Validation runs in the order empty phone, phone format, empty code, and only the first
        // failure is shown.
        if (TextUtils.isEmpty(phone)) {
            mView.toShowToast("手机号不能为空");
            return;
        }
        if (!AbStringUtils.isPhoneNumberValid(phone)) {
            mView.toShowToast("手机格式不正确");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            mView.toShowToast("验证码不能为空");
            return;
        }
        mModel.codeLoginQuest(phone, code, new NetSubscriber<UserInfoVo>(mContext.mRequestDialog) {
            @Override
            public void onNext(HttpResult<UserInfoVo> result) {
                // The toast, push alias, stored user info and onLoginSuccess all depend on code 0
                // with data being present.
                if(result != null && result.getCode() == 0 && result.getData() != null){
                    // This is the only login path that shows its own success toast, and it does so
                    // through the activity rather than through the view interface.
                    mContext.showToast("登录成功");
                    PushManager.getInstance().bindAlias(mContext, result.getData().getUid()+"");
                    BaseApplication.initUserInfo(result.getData());
                    mView.onLoginSuccess();
                }
            }
        });
    }

    @Override
    public void getPhoneCode(String phone) {
        if (TextUtils.isEmpty(phone)) {
            mView.toShowToast("手机号不能为空");
            return;
        }
        if(!AbStringUtils.isPhoneNumberValid(phone)){
            mView.toShowToast("手机格式不正确");
            return;
        }
        mModel.getPhoneCode(phone, new NetSubscriber<BaseResult>(mContext.mRequestDialog) {
            @Override
            public void onNext(HttpResult<BaseResult> result) {
                // As on the bind screen, onSendCodeSuccess fires only when the data status is
                // "ok".
                if (result != null && result.getData() != null) {
                    if ("ok".equals(result.getData().getStatus())) {
                        mView.onSendCodeSuccess();
                    }
                }
            }
        });
    }

    @Override
    public void postWxLogin(String code) {
        // An empty code returns without any toast, unlike the other methods here.
        if (TextUtils.isEmpty(code)) {
            return;
        }

        mModel.postWxLogin(code, new NetSubscriber<UserInfoVo>(mContext.mRequestDialog) {
            @Override
            public void onNext(HttpResult<UserInfoVo> result) {
                if (result.getCode() == 0) {
                    if (result.getData() != null) {
                        PushManager.getInstance().bindAlias(mContext, result.getData().getUid() + "");
                        BaseApplication.initUserInfo(result.getData());
                        mView.onLoginSuccess();
                    }
                } else if (result.getCode() == 10228) {
                    // For code 10228 the response data supplies the openid and unionid that are
                    // handed to onNotBindPhone.
                    mView.onNotBindPhone(result.getData().getOpenid(), result.getData().getUnionid());
                }

            }
        });
    }
}
