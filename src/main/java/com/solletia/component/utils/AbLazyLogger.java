/*
 * Logs like AbKJLoger, but takes the tag from the calling class found on the current stack trace.
 */
package com.solletia.component.utils;

import android.util.Log;

import com.solletia.component.config.BaseLibConfig;

/**
 * 简易日志：以调用处的类名作为 tag
 */
public class AbLazyLogger {

    private static String tag() {
        // Index 0 is tag(), 1 is d or e, and 2 is their caller; a caller com.example.MainActivity
        // yields the tag MainActivity.
        StackTraceElement[] trace = new Throwable().getStackTrace();
        if (trace.length > 2) {
            String cls = trace[2].getClassName();
            return cls.substring(cls.lastIndexOf('.') + 1);
        }
        return "AbLazyLogger";
    }

    public static void d(String msg) {
        // tag() builds a stack trace, so it is only evaluated after the flag check passes.
        if (BaseLibConfig.isLibOpenLog) {
            Log.d(tag(), String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (BaseLibConfig.isLibOpenLog) {
            Log.e(tag(), String.valueOf(msg));
        }
    }
}
