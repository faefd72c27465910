// 替身：代替 OPPO 推送 SDK（com.coloros.mcssdk，没有仓库提供）。本机没有该推送服务：只含应用调用的成员。
package com.coloros.mcssdk.mode;

public class AppMessage {
    private String title;
    private String content;
    private String rule;

    public AppMessage() {
    }

    public AppMessage(String title, String content, String rule) {
        this.title = title;
        this.content = content;
        this.rule = rule;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getRule() {
        return rule;
    }

    @Override
    public String toString() {
        return "AppMessage{title=" + title + ", content=" + content + ", rule=" + rule + "}";
    }
}
