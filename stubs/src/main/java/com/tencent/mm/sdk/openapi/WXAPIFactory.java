// 替身：代替旧版微信 SDK（com.tencent.mm.sdk，没有仓库提供）。本机没有微信：报告未安装（支持级别 0），请求不会发出。
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        // The context is ignored in this stub, whereas the SDK's factory builds its API object
        // from it.
        return new IWXAPI(appId);
    }
}
