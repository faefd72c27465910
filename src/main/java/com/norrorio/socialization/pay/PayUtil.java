/*
 * Sends a WeChat payment request built from server-issued PayParam fields. A non-WeChat type, no
 * WeChat support or a refused request is reported at once as failure or not-installed; a request
 * that is sent reports nothing here.
 */
package com.norrorio.socialization.pay;

import android.content.Context;

import com.norrorio.socialization.SocializationConfig;
import com.norrorio.socialization.pay.callback.PayListener;
import com.norrorio.socialization.pay.model.PayParam;
import com.norrorio.socialization.pay.model.PayResult;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 客户端支付（type 见 SocializationConfig，目前只有微信；支付宝走网页）。结果恰好一次交给 PayListener。
 */
public class PayUtil {

    private PayUtil() {
    }

    public static void pay(Context context, int type, PayParam payParam, PayListener listener) {
        if (type != SocializationConfig.TYPE_WEIXIN) {
            listener.onPayResponse(new PayResult(PayResult.RESPONSE_PAY_FAILURE));
            return;
        }
        // The app id comes from payParam rather than SocializationConfig, so payParam must be
        // non-null for the WeChat type.
        IWXAPI api = WXAPIFactory.createWXAPI(context, payParam.getAppId());
        if (api.getWXAppSupportAPI() <= 0) {
            listener.onPayResponse(new PayResult(PayResult.RESPONSE_PAY_NOT_INSTALL));
            return;
        }
        api.registerApp(payParam.getAppId());
        PayReq req = new PayReq();
        req.appId = payParam.getAppId();
        req.partnerId = payParam.getPartnerId();
        req.prepayId = payParam.getPrepayId();
        req.nonceStr = payParam.getNonceStr();
        // The long timestamp is sent as its decimal string; every other field is passed through
        // unchanged.
        req.timeStamp = String.valueOf(payParam.getTimeStamp());
        req.packageValue = payParam.getPackageValue();
        req.sign = payParam.getSign();
        if (!api.sendReq(req)) {
            listener.onPayResponse(new PayResult(PayResult.RESPONSE_PAY_FAILURE));
        }
        // 发出后支付结果由微信的回调页（应用的 wxapi.WXPayEntryActivity）带回
    }
}
