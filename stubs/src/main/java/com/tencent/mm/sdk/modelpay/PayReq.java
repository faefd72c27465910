// 替身：代替旧版微信 SDK（com.tencent.mm.sdk，没有仓库提供）。本机没有微信：报告未安装（支持级别 0），请求不会发出。
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
