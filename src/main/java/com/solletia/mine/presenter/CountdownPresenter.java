/*
 * Runs the send-code request for a phone number and, on success, starts a 60-second countdown
 * whose ticks and finish go to the view given at construction. The timer is one instance per
 * presenter, so the success callbacks and cancelCountDown act on the same countdown, and
 * subclasses such as CheckVerificationCodePresenter reuse it. Request results go to the view
 * passed to each call, which may differ from the timer's view.
 */
package com.solletia.mine.presenter;

import android.os.CountDownTimer;

import com.solletia.api.ApiManager;
import com.solletia.component.base.RequestDialogInterface;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.mine.ui.view.ICountdownView;

import java.util.HashMap;

public class CountdownPresenter extends CommonPresenter {
    /**
     * Target of the timer callbacks; set once in the constructor and used only by the timer.
     */
    private ICountdownView mICountdownView;
    /**
     * Runs for 60,000 ms with a tick every 1,000 ms, so the view receives about one onTick per
     * second with the remaining milliseconds counting down from near 60000, then onFinish.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mICountdownView.onTick(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            mICountdownView.onFinish();
        }
    };

    public CountdownPresenter(ICountdownView iCountdownView) {
        mICountdownView = iCountdownView;
    }


    /**
     * Stops further ticks; CountDownTimer does not call onFinish after a cancel, so the view also
     * gets no finish callback.
     */
    public void cancelCountDown() {
        mCountDownTimer.cancel();
    }


    public void sendCode(CharSequence phone, final ICountdownView view) {


        int requestTag = view.hashCode();
        final RequestDialogInterface requestDialog = view.getRequestDialog();
        requestDialog.setTag(requestTag);

        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().sendCode(map).doOnSubscribe(requestDialog),
                view.getLifecycleDestroy(), new NetSubscriber<Object>(requestDialog) {
                    @Override
                    public void onNext(HttpResult<Object> baseDataJson) {
                        // The countdown starts only after the server accepts the send, so a failed
                        // request leaves the timer idle.
                        mCountDownTimer.start();
                        view.onGetVerificationCode(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onGetVerificationCode(false);
                    }
                });
    }

    /**
     * Posts to the same sendCode endpoint with the same phone parameter and callbacks as sendCode,
     * so it also starts the shared countdown on success.
     */
    public void withdrawSendCode(CharSequence phone, final ICountdownView view) {

        int requestTag = view.hashCode();
        final RequestDialogInterface requestDialog = view.getRequestDialog();
        requestDialog.setTag(requestTag);

        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().sendCode(map).doOnSubscribe(requestDialog),
                view.getLifecycleDestroy(), new NetSubscriber<Object>(requestDialog) {
                    @Override
                    public void onNext(HttpResult<Object> baseDataJson) {
                        mCountDownTimer.start();
                        view.onGetVerificationCode(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onGetVerificationCode(false);
                    }
                });
    }
}
