// 替身：代替旧版微信 SDK（com.tencent.mm.sdk，没有仓库提供）。本机没有微信：报告未安装（支持级别 0），请求不会发出。
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * A class here, not an interface as in the SDK; calls never reach a client.
 */
public class IWXAPI {
    private String appId;

    IWXAPI(String appId) {
        this.appId = appId;
    }

    /** 没有微信可注册。 */
    public boolean registerApp(String appId) {
        this.appId = appId;
        return false;
    }

    /** 0 表示未安装微信。 */
    public int getWXAppSupportAPI() {
        return 0;
    }

    /** 没有微信接收请求。 */
    public boolean sendReq(BaseReq req) {
        return false;
    }
}
