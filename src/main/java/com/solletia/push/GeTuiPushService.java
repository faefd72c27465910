/*
 * A service with no behaviour of its own; onBind returns null, so any client that binds to it
 * receives no IBinder.
 */
package com.solletia.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 个推的推送服务：由 PushManager.initialize 指定，个推的长连接运行在这个服务里（清单中在 :pushservice 进程声明），
 * 应用不绑定它
 */
public class GeTuiPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
