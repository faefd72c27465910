// 替身：代替 OPPO 推送 SDK（com.coloros.mcssdk，没有仓库提供）。本机没有该推送服务：只含应用调用的成员。
package com.coloros.mcssdk.mode;

public class SptDataMessage {
    @Override
    public String toString() {
        return "SptDataMessage{}";
    }
}
