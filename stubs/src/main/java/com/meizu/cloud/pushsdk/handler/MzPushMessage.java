// 替身：代替魅族推送 SDK（com.meizu.cloud.pushsdk，没有仓库提供）。本机没有该推送服务：只含应用调用的成员。
package com.meizu.cloud.pushsdk.handler;

/**
 * Only a title and the self-defined string here; the real message also carries content and other
 * fields.
 */
public class MzPushMessage {
    private String title;
    private String selfDefineContentString;

    public MzPushMessage() {
    }

    public MzPushMessage(String title, String selfDefineContentString) {
        this.title = title;
        this.selfDefineContentString = selfDefineContentString;
    }

    public String getTitle() {
        return title;
    }

    public String getSelfDefineContentString() {
        return selfDefineContentString;
    }

    @Override
    public String toString() {
        return "MzPushMessage{title=" + title + ", selfDefineContentString=" + selfDefineContentString + "}";
    }
}
