// 替身：代替 QQ 互联 SDK（com.tencent.tauth / com.tencent.connect，没有仓库提供）。本机没有 QQ：分享经应用给的回调报告“未安装 QQ”。
package com.tencent.connect.auth;

public class QQToken {
    private final String appId;

    public QQToken(String appId) {
        this.appId = appId;
    }
}
