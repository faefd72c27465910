/*
 * Bare Service that asks to be restarted after being killed (START_STICKY) and refuses binding by
 * returning null from onBind.
 */
package com.selnerel.yingbasha.receiver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 个推推送服务的宿主：交给 PushManager.initialize，推送 SDK 在其中运行；不提供绑定
 */
public class GeTuiPushService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
