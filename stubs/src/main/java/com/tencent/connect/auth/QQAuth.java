// 替身：代替 QQ 互联 SDK（com.tencent.tauth / com.tencent.connect，没有仓库提供）。本机没有 QQ：分享经应用给的回调报告“未安装 QQ”。
package com.tencent.connect.auth;

import android.content.Context;

public class QQAuth {
    private final QQToken token;

    private QQAuth(String appId) {
        this.token = new QQToken(appId);
    }

    public static QQAuth createInstance(String appId, Context context) {
        return new QQAuth(appId);
    }

    public QQToken getQQToken() {
        return token;
    }
}
