/*
 * Lazily created singleton that works out the app's directories under external files storage,
 * falling back to internal files storage when external storage is not available. Every getter
 * rebuilds its path and calls mkdirs each time, so the directory exists on return unless creating
 * it fails. Subfolder paths end in a slash, so a file name can be joined on directly.
 */
package com.obrirex.hunbasha.utils;

import com.obrirex.hunbasha.BaseApplication;

import java.io.File;

/**
 * 应用的本地目录（均以 / 结尾，首次取用时创建）
 */
public class DirUtils {

    private static DirUtils instance;

    public static DirUtils getInstance() {
        if (instance == null) {
            instance = new DirUtils();
        }
        return instance;
    }

    public String getDefaultDirPath() {
        File dir = BaseApplication.getInstance().getExternalFilesDir(null);
        if (dir == null) {
            dir = BaseApplication.getInstance().getFilesDir();
        }
        return make(dir.getAbsolutePath() + "/");
    }

    public String getCacheUserAvatarPath() {
        return make(getDefaultDirPath() + "avatar/");
    }

    public String getCacheContentImagePath() {
        return make(getDefaultDirPath() + "image/");
    }

    public String getApkDirPath() {
        return make(getDefaultDirPath() + "apk/");
    }

    private static String make(String path) {
        new File(path).mkdirs();
        return path;
    }
}
