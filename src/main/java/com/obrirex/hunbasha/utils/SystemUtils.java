/*
 * Checks whether a package is the base of any of up to 100 running tasks by comparing each task's
 * base activity package. A null task list, or tasks without a base activity, count as not
 * matching.
 */
package com.obrirex.hunbasha.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 系统工具
 */
public class SystemUtils {

    /**
     * 应用是否有任务在运行
     */
    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);
        if (tasks == null) {
            return false;
        }
        for (ActivityManager.RunningTaskInfo info : tasks) {
            if (info.baseActivity != null && packageName.equals(info.baseActivity.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
