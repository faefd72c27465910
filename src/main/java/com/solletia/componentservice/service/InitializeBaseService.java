/*
 * Runs the app's base setup off the main thread as a JobIntentService job. start enqueues an
 * Intent with the init action, and onHandleWork checks that action and gives its worker thread a
 * Looper. It then initializes ARouter, the Baidu map SDK, the Glide bitmap pool, the HTTP client
 * and the crash handler in that order, and marks BaseApplication as initialized. The Looper then
 * runs briefly, so that work posted during init gets processed before the job finishes.
 */
package com.solletia.componentservice.service;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.SDKInitializer;
import com.glidebitmappool.GlideBitmapPool;
import com.solletia.component.crash.CrashHandler;
import com.solletia.component.http.OkHttpUtils;
import com.solletia.componentservice.application.BaseApplication;

/**
 * <p>初始化基建模块的{@link JobIntentService}。
 */
public class InitializeBaseService extends JobIntentService {

    private static final String ACTION_INIT_BASE = "com.china.selnerel.service.action.INIT_BASE";
    /**
     * enqueueWork needs the same job ID for every enqueue of a given service class, so each call
     * to start reuses 201.
     */
    private static final int JOB_ID = 201;
    /**
     * 可供使用的bitmap内存占比，这里设置为堆内存的8%
     */
    private static final int availableBitmapMemoryPercent = 8;

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        final String action = intent.getAction();
        // An Intent with any other action, or none, is ignored and the job ends at once.
        if (ACTION_INIT_BASE.equals(action)) {
            // Gives this worker thread a Looper; without it, the no-argument Handler created below
            // would throw.
            Looper.prepare();
            performInit();
            // Set right after performInit returns and before the looper drains anything init
            // posted.
            BaseApplication.getInstance().baseInitialized = true;
            // Quits once what init posted to this looper has run, so loop() returns and the job ends.
            new Handler().post(Looper.myLooper()::quit);
            Looper.loop();
        }
    }

    /**
     * Starts this service to perform initialize base module
     * */
    public static void start(Context context) {
        final Intent intent = new Intent(context, InitializeBaseService.class);
        intent.setAction(ACTION_INIT_BASE);
        enqueueWork(context, InitializeBaseService.class, JOB_ID, intent);
    }

    /**
     * Initializes the base modules on the background work thread
     */
    private void performInit() {
        // Router logging and debug mode are turned on only for debuggable builds, and before
        // ARouter.init so that they take effect.
        if (isDebug()) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(this.getApplication());
        SDKInitializer.initialize(this.getApplication());
        // Dividing by 100f keeps the ratio at 0.08, while integer 8/100 would give 0; with a
        // 268435456-byte heap, 268435456 × 0.08 becomes 21474836 bytes after the int cast.
        GlideBitmapPool.initialize((int) ((float) Runtime.getRuntime().maxMemory() * (availableBitmapMemoryPercent / 100f)));//设置图片池内存上限为最大内存的8%;
        OkHttpUtils.getInstance();
        CrashHandler.getInstance(this.getApplicationContext());// 用来捕获程序崩溃异常

    }

    /**
     * true: 是Debug版
     * false: 非Debug版
     */
    private boolean isDebug() {
        // Reads the debuggable flag from the ApplicationInfo instead of a build constant.
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }


}
