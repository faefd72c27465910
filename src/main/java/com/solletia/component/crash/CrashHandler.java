/*
 * Process-wide uncaught exception handler that can save a crash log before passing the exception
 * on. The constructor saves the handler installed at that moment and installs itself, so the first
 * getInstance call chains onto whatever handler existed then. When isSaveCrashLog is set, the log
 * entry wraps the exception in a RuntimeException whose message carries device and version info.
 */
package com.solletia.component.crash;

import android.content.Context;
import android.os.Build;

import com.solletia.component.config.BaseLibConfig;
import com.solletia.component.utils.AbStorageManager;
import com.solletia.component.utils.AbSystemTool;

/**
 * 未捕获异常处理：记录崩溃日志（含设备信息）后交给原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler mInstance;
    private final Thread.UncaughtExceptionHandler mDefaultHandler;
    private final Context mContext;

    private CrashHandler(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Creating the instance is what installs it, and getInstance keeps that to a single
        // installation.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 首次调用时注册为默认处理器，之后返回同一实例
     */
    public static synchronized CrashHandler getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new CrashHandler(context);
        }
        return mInstance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (BaseLibConfig.isSaveCrashLog) {
            AbStorageManager.getInstance().saveLog("crash", new RuntimeException(deviceInfo(), ex));
        }
        if (mDefaultHandler != null) {
            // Passes the crash to the previous handler so the usual end of the crash still
            // happens; with no previous handler, the method just returns.
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    private String deviceInfo() {
        // The version name is left empty when BaseLibConfig.context is not set.
        return "versionName=" + (BaseLibConfig.context == null ? "" : AbSystemTool.getAppVersion())
                + ", model=" + Build.MODEL + ", brand=" + Build.BRAND + ", sdk=" + Build.VERSION.SDK_INT
                + ", package=" + mContext.getPackageName();
    }
}
