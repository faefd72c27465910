// 替身：代替魅族推送 SDK（com.meizu.cloud.pushsdk，没有仓库提供）。本机没有该推送服务：只含应用调用的成员。
package com.meizu.cloud.pushsdk.notification;

public class PushNotificationBuilder {
    private int mStatusbarIcon;

    /**
     * Only stores the icon here; nothing builds a notification from it, unlike the real SDK.
     */
    public void setmStatusbarIcon(int statusbarIcon) {
        this.mStatusbarIcon = statusbarIcon;
    }
}
