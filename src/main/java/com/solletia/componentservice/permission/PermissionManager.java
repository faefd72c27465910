/*
 * Requests runtime permissions through AndPermission and calls the listener only when they are
 * granted. A denial produces no callback at all.
 */
package com.solletia.componentservice.permission;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.Fragment;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

/**
 * 运行时权限申请，授权后回调
 */
public class PermissionManager {

    /**
     * 相机权限（扫一扫）
     */
    public static void checkCamera(Fragment fragment, PermissionListener listener) {
        // Camera permission is requested with a Fragment as host, storage permission with an
        // Activity. Each lambda passes the granted list straight through.
        AndPermission.with(fragment).runtime().permission(new String[]{Manifest.permission.CAMERA})
                .onGranted(data -> listener.onGranted(data))
                .start();
    }

    /**
     * 存储权限（选图）
     */
    public static void checkStorage(Activity activity, PermissionListener listener) {
        AndPermission.with(activity).runtime().permission(Permission.Group.STORAGE)
                .onGranted(data -> listener.onGranted(data))
                .start();
    }

    public interface PermissionListener {
        void onGranted(List<String> permissions);
    }
}
