// 替身：代替网易云信厂商推送适配（com.netease.nimlib.sdk.mixpush，没有仓库提供）。本机没有厂商推送：只含应用覆写的成员，不会被回调。
package com.netease.nimlib.sdk.mixpush;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.coloros.mcssdk.mode.AppMessage;
import com.coloros.mcssdk.mode.SptDataMessage;

/**
 * Nothing here calls either processMessage; the real service delivers incoming push messages
 * through them.
 */
public class OppoPushMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void processMessage(Context context, AppMessage appMessage) {
    }

    public void processMessage(Context context, SptDataMessage sptDataMessage) {
    }
}
