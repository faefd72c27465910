/*
 * Stores four per-user boolean flags in SharedPreferences: the play and download non-wifi checks
 * and two guide checks. Each method rebuilds the preference file name as the MD5 of the current
 * user id followed by MV_CONFIG, so every user id gets its own file and its own set of flags.
 * Getters return false for a key that was never written. Setters use commit(), which writes
 * synchronously on the calling thread before returning. Every call reads BaseLibConfig's context
 * and the current user id from UserInfoPreference.
 */
package com.solletia.componentservice.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.solletia.component.config.BaseLibConfig;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.norrorio.lib.utils.AMd5Utils;

public class MvSpUtils {

    /**
     * Suffix appended to the user id before hashing; changing it makes every method open a
     * different file, so all flags stored under the old name stop being read.
     */
    public static final String MV_CONFIG = "_mv_config";

    public static void putCheckPlayWifi(boolean isCheck) {
        // Example: for user id "42" the hashed input is "42_mv_config", and the file is named by
        // the hex digest of that string.
        String md5Key = AMd5Utils.MD5(UserInfoPreference.getInstance().getUserId() + MV_CONFIG);
        SharedPreferences.Editor editor = BaseLibConfig.getContext().getSharedPreferences(md5Key, Context.MODE_PRIVATE).edit();
        editor.putBoolean("check_play_wifi", isCheck);
        editor.commit();
    }

    public static boolean hasCheckPlayWifi() {
        String md5Key = AMd5Utils.MD5(UserInfoPreference.getInstance().getUserId() + MV_CONFIG);
        // Returns false for a user who never set the flag, including right after the user id
        // changes.
        return BaseLibConfig.getContext().getSharedPreferences(md5Key, Context.MODE_PRIVATE).getBoolean("check_play_wifi", false);
    }

    public static void putCheckDownloadWifi(boolean isCheck) {
        String md5Key = AMd5Utils.MD5(UserInfoPreference.getInstance().getUserId() + MV_CONFIG);
        SharedPreferences.Editor editor = BaseLibConfig.getContext().getSharedPreferences(md5Key, Context.MODE_PRIVATE).edit();
        // This key is capitalised differently from the others, so the getter below must use
        // exactly the same string.
        editor.putBoolean("check_Download_wifi", isCheck);
        editor.commit();
    }

    public static boolean hasCheckDownloadWifi() {
        String md5Key = AMd5Utils.MD5(UserInfoPreference.getInstance().getUserId() + MV_CONFIG);
        return BaseLibConfig.getContext().getSharedPreferences(md5Key, Context.MODE_PRIVATE).getBoolean("check_Download_wifi", false);
    }

    public static void putCheckInvGuide(boolean isCheck) {
        String md5Key = AMd5Utils.MD5(UserInfoPreference.getInstance().getUserId() + MV_CONFIG);
        SharedPreferences.Editor editor = BaseLibConfig.getContext().getSharedPreferences(md5Key, Context.MODE_PRIVATE).edit();
        editor.putBoolean("check_inv_guide", isCheck);
        editor.commit();
    }

    public static boolean hasCheckInvGuide() {
        String md5Key = AMd5Utils.MD5(UserInfoPreference.getInstance().getUserId() + MV_CONFIG);
        return BaseLibConfig.getContext().getSharedPreferences(md5Key, Context.MODE_PRIVATE).getBoolean("check_inv_guide", false);
    }

    public static void putCheckMvGuide(boolean isCheck) {
        String md5Key = AMd5Utils.MD5(UserInfoPreference.getInstance().getUserId() + MV_CONFIG);
        SharedPreferences.Editor editor = BaseLibConfig.getContext().getSharedPreferences(md5Key, Context.MODE_PRIVATE).edit();
        editor.putBoolean("check_mv_guide", isCheck);
        editor.commit();
    }

    public static boolean hasCheckMvGuide() {
        String md5Key = AMd5Utils.MD5(UserInfoPreference.getInstance().getUserId() + MV_CONFIG);
        return BaseLibConfig.getContext().getSharedPreferences(md5Key, Context.MODE_PRIVATE).getBoolean("check_mv_guide", false);
    }
}
