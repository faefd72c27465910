/*
 * Checks a phone number and verification code against the server, and inherits the code-sending
 * request and 60-second countdown from CountdownPresenter. validCode builds the request,
 * subscribes through AbRxJavaUtils tied to the view's destroy signal, and turns the response into
 * a single true/false callback on the view.
 */
package com.solletia.mine.presenter;

import com.solletia.api.ApiManager;
import com.solletia.component.base.RequestDialogInterface;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.mine.ui.view.ICheckVerificationCodeView;

import java.util.HashMap;

/**
 * <pre>
 * desc   : 校验验证码
 * </pre>
 */

public class CheckVerificationCodePresenter extends CountdownPresenter{

    /**
     * Hands the view to CountdownPresenter, which keeps it as the target of the countdown's tick
     * and finish callbacks.
     */
    public CheckVerificationCodePresenter(ICheckVerificationCodeView iCountdownView) {
        super(iCountdownView);
    }

    public void validCode(final CharSequence phone, final CharSequence code, final ICheckVerificationCodeView view) {
        // Tags the view's request dialog with the view's hash code; the same dialog is then run as
        // the subscribe action and passed to NetSubscriber below.
        int requestTag = view.hashCode();
        final RequestDialogInterface requestDialog = view.getRequestDialog();
        requestDialog.setTag(requestTag);

        HashMap<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("phone", phone);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().validCode(map).doOnSubscribe(requestDialog),
                view.getLifecycleDestroy(), new NetSubscriber<Object>(requestDialog) {
                    @Override
                    public void onNext(HttpResult<Object> baseDataJson) {
                        // Success needs both a non-null result and non-null data; a response whose
                        // data is null reports false, as does any error.
                        if (baseDataJson != null && baseDataJson.getData() != null) {
                            view.onCheckVerificationCode(true);
                        }else {
                            view.onCheckVerificationCode(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base error handling runs first, then the view is told the check failed.
                        super.onError(e);
                        view.onCheckVerificationCode(false);
                    }
                });
    }

}
