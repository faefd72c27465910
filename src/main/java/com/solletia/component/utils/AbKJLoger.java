/*
 * Forwards debug and error messages to Android Log, reading BaseLibConfig.isLibOpenLog on every
 * call, so changing the flag takes effect immediately.
 */
package com.solletia.component.utils;

import android.util.Log;

import com.solletia.component.config.BaseLibConfig;

/**
 * 日志：仅在打开日志时输出
 */
public class AbKJLoger {

    public static void debug(String tag, String msg) {
        if (BaseLibConfig.isLibOpenLog) {
            // String.valueOf turns a null message into the text "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (BaseLibConfig.isLibOpenLog) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
