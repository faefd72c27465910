/*
 * Static wrappers over android.util.Log. The e and single-argument d forms use the fixed tag
 * hunbasha. e(Object) turns its argument into a string, so null logs as "null". Throwables keep
 * their stack trace.
 */
package com.obrirex.hunbasha.utils;

import android.util.Log;

/**
 * 日志
 */
public class logger {

    private static final String TAG = "hunbasha";

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
