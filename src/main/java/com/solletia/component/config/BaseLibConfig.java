/*
 * Static settings for the base library, filled by initRxLib and read directly by classes such as
 * StoragePathConfig and CrashHandler. Until initRxLib runs, context is null and buildType is
 * "release".
 */
package com.solletia.component.config;

import android.content.Context;
import android.util.DisplayMetrics;

import com.solletia.component.helper.IExtPlugin;

/**
 * 基础库配置：由 Application 在启动时调用 initRxLib 初始化
 */
public class BaseLibConfig {

    /**
     * 应用上下文
     */
    public static Context context;
    /**
     * 是否打开日志
     */
    public static boolean isLibOpenLog;
    /**
     * 构建类型：debug / beta / release
     */
    public static String buildType = "release";
    /**
     * 基础库版本
     */
    public static String libVersion;
    /**
     * 是否记录崩溃日志
     */
    public static boolean isSaveCrashLog;
    /**
     * 屏幕宽高（像素）
     */
    public static int UI_WIDTH;
    public static int UI_HEIGHT;
    /**
     * 应用扩展：公共请求头、退出登录等
     */
    public static IExtPlugin mIExtPlugin;

    public static void initRxLib(Context ctx, boolean openLog, String type, String version, boolean saveCrashLog, IExtPlugin extPlugin) {
        // Keeps the application context when there is one, so the static field does not hold on to
        // an Activity.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        isLibOpenLog = openLog;
        // A null type falls back to "release".
        buildType = type == null ? "release" : type;
        libVersion = version;
        isSaveCrashLog = saveCrashLog;
        mIExtPlugin = extPlugin;
        // Screen size is read only here, so later rotations do not change UI_WIDTH and UI_HEIGHT.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        UI_WIDTH = dm.widthPixels;
        UI_HEIGHT = dm.heightPixels;
    }

    public static Context getContext() {
        return context;
    }
}
