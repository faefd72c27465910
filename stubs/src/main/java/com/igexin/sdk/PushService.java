// 替身：代替个推推送 SDK（com.igexin.sdk，没有仓库提供）。应用自带的推送服务继承它；本机没有推送服务，它什么也不做。
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
