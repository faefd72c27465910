/*
 * Records in UserInfoPreference whether a permission has been asked about, keyed by the permission
 * string, and guides the user to app settings. neverAskMeAgain reads that flag. On the first call
 * it sets the flag and finishes the activity. On later calls it shows a message naming the
 * permission, as a Toast, or as a Snackbar with a settings button when a view is given.
 */
package com.selnerel.yingbasha.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Toast;

import com.obrirex.hunbasha.View.MyToast;
import com.obrirex.hunbasha.sharepreference.UserInfoPreference;

import java.util.HashMap;
import java.util.Map;

/**
 * 判断相应的权限是否被允许<br/>
 */

public class PermissionsUtil {

    public final static int REQUEST_PERMISSION_CODE = 5001;
    /**
     * Maps permission strings to the names put into the message; a permission not in the map puts
     * the text null in the message.
     */
    static Map<String, String> map = new HashMap<>();

    static {
        map.put(Manifest.permission.READ_EXTERNAL_STORAGE, "存储空间");
        map.put(Manifest.permission.CALL_PHONE, "打电话");
        map.put(Manifest.permission.READ_PHONE_STATE, "手机信息");
        map.put(Manifest.permission.CAMERA, "相机");
    }

    public static boolean getPermissionIsDeny(String permission) {
        return UserInfoPreference.getIntence().getBoolean(permission);
    }

    /**
     * 询问过用户权限的存储
     *
     * @param permission 要存储权限的字段
     */
    public static void setPermssionIsDeny(String permission, boolean isDeny) {
        UserInfoPreference.getIntence().setBoolean(permission, isDeny);
    }

    public static void neverAskMeAgain(final Activity activity, View view, String permission) {
        if (getPermissionIsDeny(permission)) {
            String message = String.format("您需手动设置%1$s权限", map.get(permission));
            if (view == null) {
                MyToast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            } else {

                // LENGTH_INDEFINITE keeps the bar on screen until it is dismissed or its action is
                // used.
                Snackbar snackBar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE);
                snackBar.setAction("前往设置", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                        intent.setData(uri);
                        // Opens this app's details page in system settings; the result returns to
                        // the activity with REQUEST_PERMISSION_CODE.
                        activity.startActivityForResult(intent, REQUEST_PERMISSION_CODE);
                    }
                });
                snackBar.show();
            }
        } else {
            UserInfoPreference.getIntence().setBoolean(permission, true);
            activity.finish();
        }
    }

    /**
     * 请求的权限是否被允许
     */
    public static int getRequestPermissionStatus(Activity activity, String permission) {
        // Returns ActivityCompat's check result, either PackageManager.PERMISSION_GRANTED or
        // PERMISSION_DENIED.
        return ActivityCompat.checkSelfPermission(activity, permission);
    }
}
