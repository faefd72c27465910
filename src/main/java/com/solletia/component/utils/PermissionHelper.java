/*
 * Tests whether the camera can be used by actually opening the default camera and releasing it at
 * once. Any failure to open counts as unavailable.
 */
package com.solletia.component.utils;

import android.hardware.Camera;

/**
 * 设备能力检测
 */
public class PermissionHelper {

    /**
     * 摄像头能否打开（部分机型拒绝权限时不报错，只能尝试打开）
     */
    @SuppressWarnings("deprecation")
    public static boolean isCameraEnable() {
        Camera camera = null;
        try {
            camera = Camera.open();
            return camera != null;
        } catch (Exception e) {
            return false;
        } finally {
            // Released in finally so that the camera is not held after a successful check.
            if (camera != null) {
                camera.release();
            }
        }
    }
}
