/*
 * Binds or updates the user's Alipay account and inherits code-countdown behavior from its parent
 * presenter. Both public methods build a parameter map and pass the matching API observable to one
 * private request helper. That helper tags the view's loading dialog with the view's hash code,
 * runs the dialog action on subscribe, ties the call to the view's destroy signal, and routes the
 * outcome to a single pair of success and failure callbacks. Binding and updating therefore report
 * through the same view methods.
 */
package com.solletia.mine.presenter;

import com.solletia.api.ApiManager;
import com.solletia.component.base.RequestDialogInterface;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.mine.ui.view.IBindAlipayView;

import java.util.HashMap;

import rx.Observable;

/**
 * 绑定/更新支付宝，发送验证码后倒计时
 */
public class BindAlipayPresenter extends CountdownPresenter {

    public BindAlipayPresenter(IBindAlipayView iBindAlipayView) {
        super(iBindAlipayView);
    }

    /**
     * 绑定支付宝
     *
     * @param name  真实姓名
     * @param cardId  身份证号
     * @param alipayAccount  支付宝账号
     * @param iBindAlipayView  BindAlipay View
     */
    public void bindAlipay(CharSequence name, CharSequence cardId, CharSequence alipayAccount, IBindAlipayView iBindAlipayView) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // The CharSequence values go into the map as given; no trimming or empty check happens
        // here.
        hashMap.put("legalizeName", name);
        hashMap.put("legalizeIdcard", cardId);
        hashMap.put("bindAlipayAccount", alipayAccount);
        request(ApiManager.getInstance().bindAlipay(hashMap), iBindAlipayView);
    }

    /**
     * 更新支付宝账号
     *
     * @param userLegalizeId  认证 ID
     * @param alipayAccount  新的支付宝账号
     * @param iBindAlipayView  BindAlipay View
     */
    public void updateAlipay(long userLegalizeId, CharSequence alipayAccount, IBindAlipayView iBindAlipayView) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // An update identifies the existing record by its numeric id instead of sending the name
        // and ID number again.
        hashMap.put("userLegalizeId", userLegalizeId);
        hashMap.put("bindAlipayAccount", alipayAccount);
        request(ApiManager.getInstance().updateAlipay(hashMap), iBindAlipayView);
    }

    /**
     * Takes a raw Observable, so its element type is not checked here, while the subscriber treats
     * each result as HttpResult<Integer>.
     */
    private void request(Observable observable, IBindAlipayView iBindAlipayView) {
        int hashCode = iBindAlipayView.hashCode();
        RequestDialogInterface dialogInterface = iBindAlipayView.getRequestDialog();
        dialogInterface.setTag(hashCode);
        AbRxJavaUtils.toSubscribe(observable.doOnSubscribe(dialogInterface),
                iBindAlipayView.getLifecycleDestroy(), new NetSubscriber<Integer>(dialogInterface) {
                    @Override public void onNext(HttpResult<Integer> result) {
                        iBindAlipayView.onBindAlipaySuccess(result);
                    }
                    @Override public void onError(Throwable e) {
                        super.onError(e);
                        iBindAlipayView.onBindAlipayFailure(e);
                    }
                });
    }
}
