/*
 * Reads device and app identity values: IMEI, ANDROID_ID, a process name by pid, the package name
 * and the version name. The last two use BaseLibConfig.getContext(), the others take a Context
 * argument. Failures differ by method: an empty string for IMEI and version, null for a pid that
 * is not found.
 */
package com.solletia.component.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.solletia.component.config.BaseLibConfig;

import java.util.List;

/**
 * 系统信息
 */
public class AbSystemTool {

    /**
     * 设备 IMEI，无权限或取不到时返回空串
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getPhoneIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId needs the READ_PHONE_STATE permission; a SecurityException from a
            // missing grant is caught below and becomes an empty string.
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null from the settings provider becomes an empty string, so callers never receive
        // null.
        return id == null ? "" : id;
    }

    /**
     * 按进程 id 取进程名
     */
    public static String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                // Linear scan over the running processes; null is returned when no entry has the
                // pid or the list is unavailable.
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        }
        return null;
    }

    public static String getPacakgeName() {
        return BaseLibConfig.getContext().getPackageName();
    }

    /**
     * 应用版本名
     */
    public static String getAppVersion() {
        try {
            Context context = BaseLibConfig.getContext();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName comes from the manifest and can itself be null; any exception during the
            // lookup gives "".
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
