/*
 * Requests runtime permissions. checkPermissions keeps only the permissions not yet granted and
 * calls onOk at once when none remain or the device is below M. Otherwise it attaches or reuses a
 * headless fragment under FRAGMENT_TAG: a support fragment for a FragmentActivity, a platform
 * fragment otherwise. That fragment calls requestPermissions, and on the result it hands its
 * stored callback to dispatchResult, which calls exactly one of onOk, onNeverAsk or onCancel. The
 * check methods differ only in the permissions they pass.
 */
package com.solletia.component.rxpermission;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：已授予时直接 onOk，否则向系统申请，按结果回调 onOk / onCancel / onNeverAsk。
 * 申请通过一个不可见的 Fragment 发起并接收结果。
 */
public class AbRxPermission {

    private static final String FRAGMENT_TAG = "AbRxPermissionFragment";
    /**
     * Both fragments use this code to recognise their own results.
     */
    private static final int REQUEST_CODE = 0x2A;

    public static boolean isGranted(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void checkCameraPermission(Activity activity, RxCallBack callBack) {
        checkPermissions(activity, callBack, Manifest.permission.CAMERA);
    }

    public static void checkLocationPermission(Activity activity, RxCallBack callBack) {
        checkPermissions(activity, callBack, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static void checkPhoneStatePermission(Activity activity, RxCallBack callBack) {
        checkPermissions(activity, callBack, Manifest.permission.READ_PHONE_STATE);
    }

    public static void checkReadStoragePermission(Activity activity, RxCallBack callBack) {
        checkPermissions(activity, callBack, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static void checkCalendarPermission(Activity activity, RxCallBack callBack) {
        checkPermissions(activity, callBack, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
    }

    public static void checkPermissions(Activity activity, RxCallBack callBack, String... permissions) {
        // A null activity or callback returns silently, and no callback is ever made.
        if (activity == null || callBack == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(activity, permission)) {
                denied.add(permission);
            }
        }
        // Below M, permissions are granted at install time, so onOk is called even if the denied
        // list is not empty. An empty permissions array also ends here with onOk.
        if (denied.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callBack.onOk();
            return;
        }
        // Only the missing permissions are requested, so the result arrays later cover just these.
        String[] request = denied.toArray(new String[0]);
        if (activity instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            // Reusing the fragment by tag keeps repeated calls from stacking invisible fragments.
            PermissionFragment fragment = (PermissionFragment) fm.findFragmentByTag(FRAGMENT_TAG);
            if (fragment == null) {
                fragment = new PermissionFragment();
                // commitNow attaches the fragment before request is called below. Allowing state
                // loss lets this run even after onSaveInstanceState.
                fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
            }
            // A second request before the first result replaces mCallBack, so the earlier callback
            // then receives nothing.
            fragment.request(request, callBack);
        } else {
            android.app.FragmentManager fm = activity.getFragmentManager();
            PlatformPermissionFragment fragment = (PlatformPermissionFragment) fm.findFragmentByTag(FRAGMENT_TAG);
            if (fragment == null) {
                fragment = new PlatformPermissionFragment();
                fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
                // The platform manager has no commitNow, so pending transactions are run to attach
                // the fragment synchronously.
                fm.executePendingTransactions();
            }
            fragment.request(request, callBack);
        }
    }

    /**
     * 全部授予 -> onOk；有权限被拒且不能再询问 -> onNeverAsk；否则 -> onCancel
     */
    static void dispatchResult(Activity activity, RxCallBack callBack, String[] permissions, int[] grantResults) {
        if (callBack == null) {
            return;
        }
        // Empty or mismatched arrays never count as granted. For example, an interrupted request
        // returns empty arrays, the loop does not run, and the result is onCancel.
        boolean allGranted = permissions.length > 0 && grantResults.length == permissions.length;
        String neverAsk = null;
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                allGranted = false;
                // A denied permission for which no rationale should be shown is taken as "don't
                // ask again", and only the first one is kept. For example, with CAMERA denied and
                // rationale true, then LOCATION denied and rationale false, the result is
                // onNeverAsk(activity, LOCATION).
                if (neverAsk == null && activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && !activity.shouldShowRequestPermissionRationale(permissions[i])) {
                    neverAsk = permissions[i];
                }
            }
        }
        // Priority is all granted first, then never-ask, then cancel.
        if (allGranted) {
            callBack.onOk();
        } else if (neverAsk != null) {
            callBack.onNeverAsk(activity, neverAsk);
        } else {
            callBack.onCancel();
        }
    }

    public static class PermissionFragment extends Fragment {
        private RxCallBack mCallBack;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The retained instance keeps the fragment and its mCallBack across a configuration
            // change while the system dialog is showing.
            setRetainInstance(true);
        }

        void request(String[] permissions, RxCallBack callBack) {
            mCallBack = callBack;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            RxCallBack callBack = mCallBack;
            // The callback is cleared before dispatch, so it runs at most once per request and is
            // not held afterwards.
            mCallBack = null;
            dispatchResult(getActivity(), callBack, permissions, grantResults);
        }
    }

    /**
     * Fragment.requestPermissions exists only from M, and checkPermissions reaches this class only
     * on M and above because of its early return.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static class PlatformPermissionFragment extends android.app.Fragment {
        private RxCallBack mCallBack;

        void request(String[] permissions, RxCallBack callBack) {
            mCallBack = callBack;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            RxCallBack callBack = mCallBack;
            mCallBack = null;
            dispatchResult(getActivity(), callBack, permissions, grantResults);
        }
    }
}
