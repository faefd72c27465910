// 替身：代替个推推送 SDK（com.igexin.sdk，没有仓库提供）。本机没有推送服务：只含应用调用的成员，调用照常返回，不会收到消息。
package com.igexin.sdk.message;

public class GTCmdMessage extends GTPushMessage {
    private int action;

    public GTCmdMessage() {
    }

    public GTCmdMessage(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
