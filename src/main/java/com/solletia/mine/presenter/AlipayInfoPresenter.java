/*
 * Requests the user's bound Alipay details and reports the result to the given view. The view
 * supplies both the loading dialog and a destroy signal for the lifecycle. The dialog is tagged
 * with the view's hash code, invoked as the subscribe action, and passed to the subscriber.
 */
package com.solletia.mine.presenter;

import com.solletia.api.ApiManager;
import com.solletia.component.base.RequestDialogInterface;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.mine.model.AlipayVo;
import com.solletia.mine.ui.view.IAlipayInfoView;

import java.util.HashMap;

/**
 * 支付宝绑定信息
 */
public class AlipayInfoPresenter {

    /**
     * 获取绑定的支付宝信息
     *
     * @param iAlipayInfoView  AlipayInfo View
     */
    public void getAlipayInfo(IAlipayInfoView iAlipayInfoView) {
        int hashCode = iAlipayInfoView.hashCode();
        RequestDialogInterface dialogInterface = iAlipayInfoView.getRequestDialog();
        dialogInterface.setTag(hashCode);

        HashMap<String, Object> hashMap = new HashMap<>();
        // The request body is an empty map, so this call takes no parameters from the caller.
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getAlipayInfo(hashMap)
                        .doOnSubscribe(dialogInterface),
                iAlipayInfoView.getLifecycleDestroy(), new NetSubscriber<AlipayVo>(dialogInterface) {
                    @Override public void onNext(HttpResult<AlipayVo> result) {
                        iAlipayInfoView.onGetAlipayInfoSuccess(result);
                    }
                    @Override public void onError(Throwable e) {
                        // The base subscriber's error handling runs before the view's failure
                        // callback.
                        super.onError(e);
                        iAlipayInfoView.onGetAlipayInfoFailure(e);
                    }
                });
    }
}
