/*
 * Keeps one lazily created instance that prepares storage paths through StoragePathConfig and
 * appends throwable stack traces to per-day log files. initCache stores the application context in
 * BaseLibConfig if none is set and fixes the log directory; saveLog resolves the directory itself
 * when initCache was not called, but returns early while BaseLibConfig.context is null.
 */
package com.solletia.component.utils;

import android.content.Context;

import com.solletia.component.config.BaseLibConfig;
import com.solletia.component.config.StoragePathConfig;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 本地存储：缓存目录初始化、错误日志
 */
public class AbStorageManager {

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private static volatile AbStorageManager mInstance;
    private File mLogDir;

    public static AbStorageManager getInstance() {
        if (mInstance == null) {
            synchronized (AbStorageManager.class) {
                if (mInstance == null) {
                    mInstance = new AbStorageManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 建好缓存与日志目录
     */
    public void initCache(Context context) {
        if (BaseLibConfig.context == null) {
            // The application context is kept instead of the passed one, so a short-lived Activity
            // is not held by the static field.
            BaseLibConfig.context = context.getApplicationContext();
        }
        StoragePathConfig.getAppCacheDir();
        mLogDir = new File(StoragePathConfig.getLogDir());
    }

    /**
     * 异常堆栈文本
     */
    public String getThrowable(Throwable e) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        e.printStackTrace(printWriter);
        printWriter.close();
        return writer.toString();
    }

    /**
     * 保存 Rx 请求中的错误日志（按天一个文件）
     */
    public void saveRxLog(Throwable e) {
        saveLog("rx", e);
    }

    public void saveLog(String prefix, Throwable e) {
        // Null throwables are ignored, and nothing is written until a context has been set.
        if (e == null || BaseLibConfig.context == null) {
            return;
        }
        try {
            if (mLogDir == null) {
                mLogDir = new File(StoragePathConfig.getLogDir());
            }
            String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
            String time = new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date());
            // Files are named prefix-yyyy-MM-dd.log, so saveRxLog writes to rx-<day>.log; the true
            // flag appends, so all errors of one day share a file.
            FileWriter writer = new FileWriter(new File(mLogDir, prefix + "-" + day + ".log"), true);
            try {
                // Each entry is the HH:mm:ss time, the full stack trace from getThrowable, and a
                // trailing newline that leaves a blank line before the next entry.
                writer.write(time + "\n" + getThrowable(e) + "\n");
            } finally {
                writer.close();
            }
        } catch (Exception ignored) {
            // 日志写失败不影响业务
        }
    }
}
