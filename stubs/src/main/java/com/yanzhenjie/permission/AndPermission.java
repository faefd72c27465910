// 替身：代替 AndPermission 2.x（com.yanzhenjie.permission；仓库里的 2.0.x 要 AndroidX Fragment）。
package com.yanzhenjie.permission;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

import com.yanzhenjie.permission.option.Option;

import java.util.List;

public class AndPermission {
    private AndPermission() {
    }

    public static Option with(Activity activity) {
        return new Option(activity);
    }

    public static Option with(Fragment fragment) {
        return new Option(fragment.getActivity());
    }

    /** 被拒绝且不再提示解释，即用户选了“不再询问”。 */
    public static boolean hasAlwaysDeniedPermission(Activity activity, List<String> deniedPermissions) {
        for (String permission : deniedPermissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasAlwaysDeniedPermission(Fragment fragment, List<String> deniedPermissions) {
        for (String permission : deniedPermissions) {
            if (!fragment.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }
}
