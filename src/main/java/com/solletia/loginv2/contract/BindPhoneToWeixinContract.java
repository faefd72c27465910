/*
 * MVP contract for binding a phone number to a WeChat account. The Presenter mirrors the Model's
 * request methods but takes no subscribers. The Model issues the network calls and reports through
 * NetSubscriber callbacks. The View receives the outcomes: code sent, phone bound, unbind done,
 * phone already bound, account id fetched, fetch finished, and toast messages.
 */
package com.solletia.loginv2.contract;

import com.solletia.component.http.NetSubscriber;
import com.solletia.componentservice.userinfo.UserInfoVo;
import com.solletia.componentservice.vo.UserAccIdVo;
import com.solletia.login.vo.BaseResult;

public interface BindPhoneToWeixinContract {
    interface View {
        void showToastTips(String msg);

        void onSendCodeSuccess();

        void onBindPhoneSuccess();

        void onUnbindSuccess();

        void onPhoneIsBinded(String mobile);

        void onGetAccIdSuccess(UserAccIdVo vo);

        void finishGetAccId();
    }

    interface Model {
        void getPhoneCode(String phone, NetSubscriber<BaseResult> subscriber);

        void bindPhoneQuest(String phone, String msgCode, String acc_id, String open_id, NetSubscriber<UserInfoVo> subscriber);

        void unbindWxQuest(String code, NetSubscriber<Boolean> subscriber);

        void getAccId(NetSubscriber<UserAccIdVo> subscriber);
    }

    interface Presenter{
        void getPhoneCode(String phone);

        void bindPhoneQuest(String phone, String msgCode, String acc_id, String open_id);

        void unbindWxQuest(String code);

        void getAccId();
    }
}
