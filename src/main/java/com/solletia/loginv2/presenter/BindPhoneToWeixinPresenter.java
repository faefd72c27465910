/*
 * Turns user actions from the phone-binding screen into network calls and view callbacks. Each
 * request method first checks its input, showing a toast and returning early on the first failed
 * check, then hands the call to the model with a NetSubscriber whose onNext maps the response onto
 * the view. Three of the subscribers take the activity's mRequestDialog; getAccId's does not. The
 * model is built from the same activity that is passed in as context.
 */
package com.solletia.loginv2.presenter;

import android.text.TextUtils;

import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.componentservice.application.BaseApplication;
import com.solletia.componentservice.userinfo.UserInfoVo;
import com.solletia.componentservice.vo.UserAccIdVo;
import com.solletia.login.vo.BaseResult;
import com.solletia.loginv2.contract.BindPhoneToWeixinContract;
import com.solletia.loginv2.model.BindPhoneToWeixinModel;

public class BindPhoneToWeixinPresenter implements BindPhoneToWeixinContract.Presenter {

    private BaseActivity mContext;
    private BindPhoneToWeixinContract.View mView;
    private BindPhoneToWeixinContract.Model mModel;

    public BindPhoneToWeixinPresenter(BaseActivity context, BindPhoneToWeixinContract.View view) {
        this.mContext = context;
        this.mView = view;
        mModel = new BindPhoneToWeixinModel(context);
    }

    @Override
    public void getPhoneCode(String phone) {
        if (TextUtils.isEmpty(phone)) {
            mView.showToastTips("手机号不能为空");
            return;
        }
        if(!AbStringUtils.isPhoneNumberValid(phone)){
            mView.showToastTips("手机格式不正确");
            return;
        }
        // The view hears only of a send whose data status is exactly "ok"; a null result, null
        // data or any other status yields no callback.
        mModel.getPhoneCode(phone, new NetSubscriber<BaseResult>(mContext.mRequestDialog) {
            @Override
            public void onNext(HttpResult<BaseResult> result) {
                if (result != null && result.getData() != null) {
                    if ("ok".equals(result.getData().getStatus())) {
                        mView.onSendCodeSuccess();
                    }
                }
            }
        });
    }

    @Override
    public void bindPhoneQuest(String phone, String code, String openid, String unionid) {
        if (TextUtils.isEmpty(phone)) {
            mView.showToastTips("手机号不能为空");
            return;
        }
        if(!AbStringUtils.isPhoneNumberValid(phone)){
            mView.showToastTips("手机格式不正确");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            mView.showToastTips("验证码不能为空");
            return;
        }
        mModel.bindPhoneQuest(phone, code, openid, unionid, new NetSubscriber<UserInfoVo>(mContext.mRequestDialog) {
            @Override
            public void onNext(HttpResult<UserInfoVo> result) {
                // User info is stored globally before the view is told, so onBindPhoneSuccess runs
                // with it in place. Code 0 with null data, and any code other than 0 and 10227,
                // reach no view method.
                if (result.getCode() == 0) {
                    if (result.getData() != null) {
                        BaseApplication.initUserInfo(result.getData());
                        mView.onBindPhoneSuccess();
                    }
                } else if (result.getCode() == 10227) {
                    //已绑定过微信的手机号
                    mView.onPhoneIsBinded(phone);
                }
            }
        });
    }

    @Override
    public void unbindWxQuest(String code) {
        // Only the code is checked here; no phone is sent with the unbind request.
        if (TextUtils.isEmpty(code)) {
            mView.showToastTips("验证码不能为空");
            return;
        }
        mModel.unbindWxQuest(code, new NetSubscriber<Boolean>(mContext.mRequestDialog) {
            @Override
            public void onNext(HttpResult<Boolean> result) {
                // Boolean.TRUE.equals treats null data and false alike, so only an explicit true
                // reports success.
                if (result != null && Boolean.TRUE.equals(result.getData())) {
                    mView.onUnbindSuccess();
                }
            }
        });
    }

    @Override
    public void getAccId() {
        mModel.getAccId(new NetSubscriber<UserAccIdVo>() {
            @Override
            public void onNext(HttpResult<UserAccIdVo> result) {
                mView.onGetAccIdSuccess(result.getData());
            }

            @Override
            public void commonCall(Throwable e) {
                super.commonCall(e);
                mView.finishGetAccId();
            }
        });
    }
}
