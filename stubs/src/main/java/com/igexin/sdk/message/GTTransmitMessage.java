// 替身：代替个推推送 SDK（com.igexin.sdk，没有仓库提供）。本机没有推送服务：只含应用调用的成员，调用照常返回，不会收到消息。
package com.igexin.sdk.message;

public class GTTransmitMessage extends GTPushMessage {
    private byte[] payload;

    public GTTransmitMessage() {
    }

    /** 透传消息：payload 为消息体（应用按 JSON 解析）。 */
    public GTTransmitMessage(String appid, String taskId, String messageId, String pkgName, String clientId, byte[] payload) {
        super(appid, taskId, messageId, pkgName, clientId);
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
