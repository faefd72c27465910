/*
 * Shows a non-cancelable dialog that names the denied permissions in Chinese, with a button that
 * opens this app's details page in system settings. transformText maps permission strings to group
 * names, drops repeats and keeps first-seen order. RuntimeRationale reuses it for its own message.
 */
package com.solletia.component.rxpermission;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 权限被永久拒绝时，提示用户到系统设置中打开
 */
public class GoSettingDialog {

    public static void show(final Activity activity, List<String> permissions) {
        // A finishing activity is skipped, so no dialog is attached to a window that is going
        // away.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // For example, [READ_CALENDAR, WRITE_CALENDAR, CAMERA] maps to ["日历", "相机"] and joins as
        // "日历、相机".
        String names = TextUtils.join("、", transformText(permissions));
        String message = "您拒绝了" + names + "权限，相关功能无法使用，请到设置中开启";
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle("权限申请")
                .setMessage(message)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The package-scheme Uri selects this app's page in the settings screen.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 权限名转为中文（同组只出现一次）
     */
    static List<String> transformText(List<String> permissions) {
        // LinkedHashSet drops repeated group names and keeps the order of first appearance.
        Set<String> names = new LinkedHashSet<>();
        if (permissions != null) {
            for (String permission : permissions) {
                names.add(transformText(permission));
            }
        }
        return new ArrayList<>(names);
    }

    private static String transformText(String permission) {
        if (permission == null) {
            // A null entry becomes an empty name that still takes one slot in the joined text.
            return "";
        }
        switch (permission) {
            case Manifest.permission.CAMERA:
                return "相机";
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return "定位";
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return "存储";
            case Manifest.permission.READ_PHONE_STATE:
            case Manifest.permission.CALL_PHONE:
                return "电话";
            case Manifest.permission.READ_CALENDAR:
            case Manifest.permission.WRITE_CALENDAR:
                return "日历";
            case Manifest.permission.RECORD_AUDIO:
                return "麦克风";
            default:
                // An unknown permission shows its last dotted segment, so
                // "android.permission.SEND_SMS" becomes "SEND_SMS". A string with no dot is kept
                // whole, since lastIndexOf returns -1.
                return permission.substring(permission.lastIndexOf('.') + 1);
        }
    }
}
