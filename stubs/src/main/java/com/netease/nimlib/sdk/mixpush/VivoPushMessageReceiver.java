// 替身：代替网易云信厂商推送适配（com.netease.nimlib.sdk.mixpush，没有仓库提供）。本机没有厂商推送：只含应用覆写的成员，不会被回调。
package com.netease.nimlib.sdk.mixpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

public class VivoPushMessageReceiver extends BroadcastReceiver {
    /**
     * Empty here, so onReceiveRegId and onNotificationMessageClicked are never called, unlike the
     * real receiver.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onReceiveRegId(Context context, String regId) {
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
    }
}
