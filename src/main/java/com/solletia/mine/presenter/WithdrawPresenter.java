/*
 * Handles two withdrawal requests for an IWithdrawView: checking the Alipay account and submitting
 * a withdrawal. Both tag the view's request dialog with the view's hash code and bind the request
 * to the view's getLifecycleDestroy. checkAlipayValid shows the dialog from onStart and dismisses
 * it in onNext. withdraw hands the dialog to doOnSubscribe and to the NetSubscriber. Results go to
 * the view's matching success callbacks, and errors go to its failure callbacks after the base
 * handling.
 */
package com.solletia.mine.presenter;

import com.solletia.api.ApiManager;
import com.solletia.component.base.RequestDialogInterface;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.utils.ParseUtil;
import com.solletia.mine.ui.view.IWithdrawView;

import java.util.HashMap;

public class WithdrawPresenter {

    /**
     * 验证支付宝
     *
     * @param iWithdrawView   Withdraw View
     */
    public void checkAlipayValid(IWithdrawView iWithdrawView){
        int hashCode = iWithdrawView.hashCode();
        iWithdrawView.getRequestDialog().setTag(hashCode);

        HashMap<String, Object> hashMap = new HashMap<>();
        // The map stays empty; the check sends no parameters.
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().checkAlipayValid(hashMap),
                iWithdrawView.getLifecycleDestroy(), new NetSubscriber<Object>(hashCode) {
                    @Override public void onStart() {
                        super.onStart();
                        iWithdrawView.showRequestDialog();
                    }
                    @Override public void onNext(HttpResult<Object> result) {
                        // The dialog is dismissed before the view receives the result.
                        iWithdrawView.dismissRequestDialog();
                        iWithdrawView.onCheckAlipaySuccess(result);
                    }
                    @Override public void onError(Throwable e) {
                        super.onError(e);
                        iWithdrawView.onCheckAlipayFailure(e);
                    }
                });
    }

    /**
     * 提现
     *
     * @param transferTargetAccount   收款账户
     * @param transferValue  提现金额
     * @param uid  用户 ID
     * @param iWithdrawView  Withdraw View
     */
    public void withdraw(CharSequence transferTargetAccount, CharSequence transferValue, long uid, IWithdrawView iWithdrawView){
        int hashCode = iWithdrawView.hashCode();
        RequestDialogInterface dialogInterface = iWithdrawView.getRequestDialog();
        dialogInterface.setTag(hashCode);

        HashMap<String, Object> hashMap = new HashMap<>();
        // The account is put as the CharSequence given, without conversion to String.
        hashMap.put("transferTargetAccount",transferTargetAccount);
        // The amount text is passed through ParseUtil.parseFloat before it is put; transferValue
        // must not be null, since toString is called on it directly.
        hashMap.put("transferValue", ParseUtil.parseFloat(transferValue.toString()));
        hashMap.put("uid",uid);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().withdraw(hashMap)
                        .doOnSubscribe(dialogInterface),
                iWithdrawView.getLifecycleDestroy(), new NetSubscriber<Object>(dialogInterface) {
                    @Override public void onNext(HttpResult<Object> result) {
                        iWithdrawView.onWithdrawSuccess(result);
                    }
                    @Override public void onError(Throwable e) {
                        // super.onError runs first so the base error handling precedes
                        // onWithdrawFailure.
                        super.onError(e);
                        iWithdrawView.onWithdrawFailure(e);
                    }
                });
    }

}
