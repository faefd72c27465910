/*
 * Turns the arrays from a runtime-permission result into one of three callbacks on a
 * PermissionHandle: all granted, denied but askable again, or denied for good.
 */
package com.solletia.component.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

/**
 * 运行时权限结果分发
 */
public class PermissionUtils {

    public interface PermissionHandle {
        void onHasPermission();

        void onNeverAskAgain();

        void onDenied();

        void onRationale();

        Activity getActivity();
    }

    public static boolean verifyPermissions(int... grantResults) {
        // A null or empty array counts as not granted, so an empty result never reaches
        // onHasPermission.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 全部授予 -> onHasPermission；被拒且仍可再问 -> onDenied；被拒且不再询问 -> onNeverAskAgain
     */
    public static void onRequestPermissionsResult(PermissionHandle handle, int requestCode, String[] permissions, int[] grantResults) {
        // Checks every result first, so onHasPermission needs all permissions granted, not just
        // some.
        if (verifyPermissions(grantResults)) {
            handle.onHasPermission();
            return;
        }
        Activity activity = handle.getActivity();
        // The first denied permission for which the system would no longer show a rationale means
        // the user chose not to be asked again, and that outcome wins over a plain denial. With a
        // null activity this test is skipped, and the result falls through to onDenied.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED
                    && activity != null && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                handle.onNeverAskAgain();
                return;
            }
        }
        handle.onDenied();
    }
}
