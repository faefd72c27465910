/*
 * Binds a phone number to an account that has none, or replaces the bound number, in each case
 * using a verification code. The two methods differ only in the API call and in which view
 * callbacks they invoke. Each one tags the view's loading dialog with the view's hash code and
 * runs the dialog action when the request is subscribed. Each also stops with the view's destroy
 * signal and calls super.onError before the view's failure callback.
 */
package com.solletia.mine.presenter;

import com.solletia.api.ApiManager;
import com.solletia.component.base.RequestDialogInterface;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.mine.ui.view.IBindPhoneView;

import java.util.HashMap;

/**
 * 绑定手机号、更换绑定的手机号
 */
public class BindPhonePresenter {

    /**
     * 绑定手机号（原来没有绑定过）
     *
     * @param phone  手机号
     * @param code  验证码
     * @param iBindPhoneView  BindPhone View
     */
    public void bindPhone(CharSequence phone, CharSequence code, IBindPhoneView iBindPhoneView) {
        int hashCode = iBindPhoneView.hashCode();
        RequestDialogInterface dialogInterface = iBindPhoneView.getRequestDialog();
        // The tag is set before the request is built and subscribed, so it is already present when
        // doOnSubscribe triggers the dialog action.
        dialogInterface.setTag(hashCode);

        HashMap<String, Object> hashMap = new HashMap<>();
        // Phone and code are sent as entered, with no format or empty check in this method.
        hashMap.put("phone", phone);
        hashMap.put("code", code);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().bindPhone(hashMap)
                        .doOnSubscribe(dialogInterface),
                iBindPhoneView.getLifecycleDestroy(), new NetSubscriber<Object>(dialogInterface) {
                    @Override public void onNext(HttpResult<Object> result) {
                        iBindPhoneView.onBindPhoneCodeSuccess(result);
                    }
                    @Override public void onError(Throwable e) {
                        super.onError(e);
                        iBindPhoneView.onBindPhoneCodeFailure(e);
                    }
                });
    }

    /**
     * 更换绑定的手机号
     *
     * @param phone  新手机号
     * @param code  新手机号收到的验证码
     * @param iBindPhoneView  BindPhone View
     */
    public void changeBindPhone(CharSequence phone, CharSequence code, IBindPhoneView iBindPhoneView) {
        int hashCode = iBindPhoneView.hashCode();
        RequestDialogInterface dialogInterface = iBindPhoneView.getRequestDialog();
        dialogInterface.setTag(hashCode);

        HashMap<String, Object> hashMap = new HashMap<>();
        // Uses the same keys as bindPhone; only the API endpoint tells the server that this is a
        // replacement.
        hashMap.put("phone", phone);
        hashMap.put("code", code);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().changeBindPhone(hashMap)
                        .doOnSubscribe(dialogInterface),
                iBindPhoneView.getLifecycleDestroy(), new NetSubscriber<Object>(dialogInterface) {
                    @Override public void onNext(HttpResult<Object> result) {
                        iBindPhoneView.onChangeBindPhoneCodeSuccess(result);
                    }
                    @Override public void onError(Throwable e) {
                        super.onError(e);
                        iBindPhoneView.onChangeBindPhoneCodeFailure(e);
                    }
                });
    }
}
