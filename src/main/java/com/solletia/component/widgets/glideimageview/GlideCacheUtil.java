/*
 * Reports and clears Glide's disk cache. The size is the summed length of every file under Glide's
 * photo cache folder, formatted by getFormatSize into KB, MB or GB with two decimals.
 */
package com.solletia.component.widgets.glideimageview;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

/**
 * Glide 磁盘缓存的大小与清除
 */
public class GlideCacheUtil {

    private GlideCacheUtil() {
    }

    /**
     * 清除磁盘缓存（主线程调用时放到子线程执行）
     */
    public static void clearImageDiskCache(final Context context) {
        // Glide's clearDiskCache must not run on the main thread, so a call from the main looper
        // is moved to a new thread and returns before the cache is cleared; other callers block
        // until it finishes.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(context).clearDiskCache();
                }
            }).start();
        } else {
            Glide.get(context).clearDiskCache();
        }
    }

    /**
     * 磁盘缓存大小，如 "1.5MB"
     */
    public static String getCacheSize(Context context) {
        File cacheDir = Glide.getPhotoCacheDir(context);
        return getFormatSize(cacheDir == null ? 0 : getFolderSize(cacheDir));
    }

    private static long getFolderSize(File file) {
        long size = 0;
        // listFiles returns null for a plain file or an unreadable folder; a file then counts its
        // own length, and anything else counts 0.
        File[] files = file.listFiles();
        if (files == null) {
            return file.isFile() ? file.length() : 0;
        }
        for (File f : files) {
            // Subfolders are summed recursively, so nested cache entries are included.
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    private static String getFormatSize(double size) {
        double kb = size / 1024;
        // Below 1024 bytes the result is "0KB" rather than a fraction.
        if (kb < 1) {
            return "0KB";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            // Two decimals, half up: 1536 bytes gives kb = 1.5 and returns "1.50KB"; 1572864 bytes
            // reaches the MB branch as "1.50MB".
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
