// 替身：代替旧版微信 SDK（com.tencent.mm.sdk，没有仓库提供）。本机没有微信：报告未安装（支持级别 0），请求不会发出。
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageToWX {
    private SendMessageToWX() {
    }

    public static class Req extends BaseReq {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene = WXSceneSession;
    }
}
