/*
 * Reads this app's own package info and returns its version name or version code. When the lookup
 * throws, it falls back to an empty string or zero.
 */
package com.solletia.component.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * 包信息
 */
public class PackageMangerUtil {

    /**
     * Any exception during the lookup yields null, and both public getters turn null into their
     * defaults.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }
}
