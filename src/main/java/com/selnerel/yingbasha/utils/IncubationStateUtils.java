/*
 * Stores whether the home incubation layout is shown under a key suffixed with the app version
 * name, so each new version name starts from the default true until set again. For version name
 * 2.1 the key is is_show_home_incubation_layout2.1.
 */
package com.selnerel.yingbasha.utils;

import android.content.Context;

import com.obrirex.hunbasha.sharepreference.UserInfoPreference;
import com.obrirex.hunbasha.utils.PackageMangerUtil;

public class IncubationStateUtils {
    public static boolean isShowHomeIncubationLayout(Context mContext){
        return UserInfoPreference.getIntence().getBoolean("is_show_home_incubation_layout"+ PackageMangerUtil.getAppVersionName(mContext),true);
    }
    public static void setShowHomeIncubationlayout(Context mContext,boolean isShow){
        UserInfoPreference.getIntence().setBoolean("is_show_home_incubation_layout"+PackageMangerUtil.getAppVersionName(mContext),isShow);
    }
}
