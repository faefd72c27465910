/*
 * Reads this app's version name and version code from the package manager through one shared
 * lookup, which logs and returns null on failure. The getters then fall back to an empty name and
 * a code of "0". The version code is returned as a string.
 */
package com.obrirex.hunbasha.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * 版本信息
 */
public class PackageMangerUtil {

    public static String getAppVersionName(Context context) {
        PackageInfo info = getInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static String getAppVersionCode(Context context) {
        PackageInfo info = getInfo(context);
        return info == null ? "0" : String.valueOf(info.versionCode);
    }

    private static PackageInfo getInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            logger.e(e);
            return null;
        }
    }
}
