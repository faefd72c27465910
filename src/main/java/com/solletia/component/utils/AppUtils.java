/*
 * Builds readable memory summaries in megabytes from Runtime and ActivityManager.
 */
package com.solletia.component.utils;

import android.app.ActivityManager;
import android.content.Context;

/**
 * 内存信息
 */
public class AppUtils {

    /**
     * 应用可用的最大堆内存
     */
    public static String getMaxMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer division by 1024*1024 truncates, e.g. 268435456 bytes gives 256M; memoryClass is
        // already in megabytes and is 0 when the service is unavailable.
        return "maxMemory:" + Runtime.getRuntime().maxMemory() / (1024 * 1024) + "M, memoryClass:" + (am == null ? 0 : am.getMemoryClass()) + "M";
    }

    /**
     * 设备总内存
     */
    public static String getTotalMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // Without an ActivityManager the MemoryInfo keeps its zero fields, so both figures print
        // as 0M.
        if (am != null) {
            am.getMemoryInfo(info);
        }
        return "totalMemory:" + info.totalMem / (1024 * 1024) + "M, availMemory:" + info.availMem / (1024 * 1024) + "M";
    }
}
