// 替身：代替 AndPermission 2.x（com.yanzhenjie.permission；仓库里的 2.0.x 要 AndroidX Fragment）。
// 经 Android 的运行时权限请求：都已授予就直接 onGranted；否则（需要解释时先给 Rationale）由一个不显示的
// Fragment 调 requestPermissions，结果回来后全部授予则 onGranted，否则把没授予的交给 onDenied。
package com.yanzhenjie.permission.runtime;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequest {
    private static final int REQUEST_CODE = 0x3a1;

    private final Activity activity;
    private final List<String> permissions;
    private Rationale<List<String>> rationale;
    private Action<List<String>> granted;
    private Action<List<String>> denied;

    public PermissionRequest(Activity activity, List<String> permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    public PermissionRequest rationale(Rationale<List<String>> rationale) {
        this.rationale = rationale;
        return this;
    }

    public PermissionRequest onGranted(Action<List<String>> granted) {
        this.granted = granted;
        return this;
    }

    public PermissionRequest onDenied(Action<List<String>> denied) {
        this.denied = denied;
        return this;
    }

    public void start() {
        final List<String> deniedList = deniedPermissions();
        if (deniedList.isEmpty()) {
            dispatch();
            return;
        }
        boolean explain = false;
        for (String p : deniedList) {
            explain |= ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
        }
        if (explain && rationale != null) {
            rationale.showRationale(activity, deniedList, new RequestExecutor() {
                @Override
                public void execute() {
                    request(deniedList);
                }

                @Override
                public void cancel() {
                    dispatch();
                }
            });
        } else {
            request(deniedList);
        }
    }

    private List<String> deniedPermissions() {
        List<String> result = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                result.add(p);
            }
        }
        return result;
    }

    /** 按现在的授权情况回调 onGranted 或 onDenied。 */
    private void dispatch() {
        // The outcome is judged by checkSelfPermission alone, while the library re-checks after a
        // request with a double checker that tries to use each protected resource.
        List<String> deniedList = deniedPermissions();
        if (deniedList.isEmpty()) {
            if (granted != null) {
                granted.onAction(permissions);
            }
        } else if (denied != null) {
            denied.onAction(deniedList);
        }
    }

    /**
     * The system dialog is requested through a headless framework Fragment added to this activity,
     * whereas the library starts its own transparent activity to make the request.
     */
    private void request(List<String> deniedList) {
        FragmentManager fm = activity.getFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.request = this;
        fragment.permissions = deniedList.toArray(new String[0]);
        fm.beginTransaction().add(fragment, "AndPermission").commitAllowingStateLoss();
    }

    /** 不显示的 Fragment：替请求方调用 requestPermissions 并接收结果。 */
    public static class RequestFragment extends Fragment {
        PermissionRequest request;
        String[] permissions;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (request == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || request == null) {
                return;
            }
            PermissionRequest r = request;
            request = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            r.dispatch();
        }
    }
}
