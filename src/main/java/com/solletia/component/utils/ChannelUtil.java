/*
 * Resolves the distribution channel once from the application's CHANNEL meta-data and caches it in
 * a static field.
 */
package com.solletia.component.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.solletia.component.config.BaseLibConfig;

/**
 * 渠道号：取 manifest 中 meta-data "CHANNEL"，没有时为 "official"
 */
public class ChannelUtil {

    private static String mChannel;

    public static String getChannel() {
        if (mChannel == null) {
            // The default is stored before the lookup, so a failed or missing lookup leaves
            // "official" cached and it is not retried.
            mChannel = "official";
            try {
                Context context = BaseLibConfig.getContext();
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
                    // String.valueOf also covers numeric meta-data, which the platform stores as
                    // an Integer, e.g. 7 becomes "7".
                    mChannel = String.valueOf(info.metaData.get("CHANNEL"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mChannel;
    }
}
