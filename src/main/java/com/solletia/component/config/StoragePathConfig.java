/*
 * Builds directory paths under the app cache and creates each directory when it is requested. Each
 * getter prefers the external cache and falls back to internal cache, and needs
 * BaseLibConfig.context set by initRxLib first.
 */
package com.solletia.component.config;

import java.io.File;

/**
 * 存储路径配置，均位于应用私有目录下
 */
public class StoragePathConfig {

    private static File mkdirs(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static File getRootDir() {
        // getExternalCacheDir returns null when shared storage is unavailable, which is why the
        // internal cache serves as the fallback.
        File root = BaseLibConfig.context.getExternalCacheDir();
        if (root == null) {
            root = BaseLibConfig.context.getCacheDir();
        }
        return root;
    }

    /**
     * 应用缓存目录
     */
    public static String getAppCacheDir() {
        return mkdirs(getRootDir()).getAbsolutePath();
    }

    /**
     * 临时图片目录（拍照、裁剪）
     */
    public static String getTmpPicDir() {
        return mkdirs(new File(getRootDir(), "tmpPic")).getAbsolutePath();
    }

    /**
     * 日志目录
     */
    public static String getLogDir() {
        return mkdirs(new File(getRootDir(), "log")).getAbsolutePath();
    }
}
