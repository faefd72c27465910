/*
 * Reads and writes typed values in one private SharedPreferences file named by SHARED_PATH,
 * resolved through BaseLibConfig.getContext() on every call. Each put opens an editor for a single
 * key and commits it with apply, so later reads see the new value at once while the disk write
 * happens in the background.
 */
package com.solletia.component.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.solletia.component.config.BaseLibConfig;

/**
 * 应用级 SharedPreferences 读写
 */
public class AbSharedPreferencesUtil {

    private static final String SHARED_PATH = "ab_shared_preferences";

    private static SharedPreferences getSp() {
        return BaseLibConfig.getContext().getSharedPreferences(SHARED_PATH, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    /**
     * Reading a key stored under another type, such as getInt on a string value, throws
     * ClassCastException rather than returning defValue.
     */
    public static String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }

    public static void putInt(String key, int value) {
        getSp().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return getSp().getInt(key, defValue);
    }

    public static void putLong(String key, long value) {
        getSp().edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return getSp().getLong(key, defValue);
    }

    public static void putFloat(String key, float value) {
        getSp().edit().putFloat(key, value).apply();
    }

    public static float getFloat(String key, float defValue) {
        return getSp().getFloat(key, defValue);
    }

    /**
     * Removing a key that is not present has no effect; later reads of it return their defValue.
     */
    public static void remove(String key) {
        getSp().edit().remove(key).apply();
    }
}
