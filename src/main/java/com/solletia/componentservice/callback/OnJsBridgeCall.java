package com.solletia.componentservice.callback;

import org.json.JSONObject;

/**
 * 网页 JS 调起的 app 动作
 */
public interface OnJsBridgeCall {

    /**
     * 网页发起支付，data 为支付参数
     */
    void onToPay(JSONObject data);
}
