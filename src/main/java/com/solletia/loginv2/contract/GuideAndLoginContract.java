/*
 * MVP contract for the guide-and-login screen, covering password login, SMS-code login, code
 * requests and WeChat login. Each Model method reports to a NetSubscriber, and the Presenter
 * exposes the same calls without subscribers. The View gets toasts, code-sent and login-success
 * events, an unbound-WeChat case carrying open_id and union_id, and an unregistered-phone case.
 */
package com.solletia.loginv2.contract;

import com.solletia.component.http.NetSubscriber;
import com.solletia.componentservice.userinfo.UserInfoVo;
import com.solletia.login.vo.BaseResult;

public interface GuideAndLoginContract {
    interface Model{
        void passwordLoginQuest(String account, String password, NetSubscriber<UserInfoVo> subscriber);
        void codeLoginQuest(String phone, String msgCode, NetSubscriber<UserInfoVo> subscriber);
        void getPhoneCode(String phone, NetSubscriber<BaseResult> subscriber);
        void postWxLogin(String code, NetSubscriber<UserInfoVo> subscriber);
    }
    interface View{
        void toShowToast(String msg);

        void onSendCodeSuccess();

        void onLoginSuccess();

        void onNotBindPhone(String open_id, String union_id);

        void onPhoneUnRegister();
    }

    interface Presenter{
        void passwordLoginQuest(String account, String password);
        void codeLoginQuest(String phone, String msgCode);
        void getPhoneCode(String phone);
        void postWxLogin(String code);
    }
}
