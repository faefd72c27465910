// 替身：代替旧版微信 SDK（com.tencent.mm.sdk，没有仓库提供）。本机没有微信：报告未安装（支持级别 0），请求不会发出。
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendAuth {
    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }
}
