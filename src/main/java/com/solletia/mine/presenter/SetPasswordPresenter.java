/*
 * Sets a new password after code verification and inherits countdown handling from its parent
 * presenter. setPassword sends phone, code and password in one map and tags the view's loading
 * dialog with the view's hash code. It runs the dialog action on subscribe, ends with the view's
 * destroy signal, and reports to the view's success or failure callback.
 */
package com.solletia.mine.presenter;

import com.solletia.api.ApiManager;
import com.solletia.component.base.RequestDialogInterface;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.mine.ui.view.ISetPasswordView;

import java.util.HashMap;

/**
 * 设置/修改密码，发送验证码后倒计时
 */
public class SetPasswordPresenter extends CountdownPresenter {

    public SetPasswordPresenter(ISetPasswordView iSetPasswordView) {
        super(iSetPasswordView);
    }

    /**
     * 设置密码
     *
     * @param phone  手机号
     * @param code  验证码
     * @param password  新密码
     * @param iSetPasswordView  SetPassword View
     */
    public void setPassword(CharSequence phone, CharSequence code, CharSequence password, ISetPasswordView iSetPasswordView) {
        int hashCode = iSetPasswordView.hashCode();
        RequestDialogInterface dialogInterface = iSetPasswordView.getRequestDialog();
        dialogInterface.setTag(hashCode);

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("phone", phone);
        hashMap.put("code", code);
        // The password is placed in the map as entered; no length or strength check happens here.
        hashMap.put("password", password);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().setPassword(hashMap)
                        .doOnSubscribe(dialogInterface),
                iSetPasswordView.getLifecycleDestroy(), new NetSubscriber<Object>(dialogInterface) {
                    @Override public void onNext(HttpResult<Object> result) {
                        iSetPasswordView.onSetPasswordCodeSuccess(result);
                    }
                    @Override public void onError(Throwable e) {
                        // The base subscriber's error handling runs before the view's failure
                        // callback.
                        super.onError(e);
                        iSetPasswordView.onSetPasswordCodeFailure(e);
                    }
                });
    }
}
