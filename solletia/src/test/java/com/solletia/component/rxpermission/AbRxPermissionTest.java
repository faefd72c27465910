/*
 * Checks which RxCallBack method AbRxPermission.checkCameraPermission calls. When the camera
 * permission is already granted, onOk runs at once. Otherwise the request helper asks for the
 * permission, returns a chosen system result, and reads the callbacks recorded in the shared
 * StringBuilder. The rationale flag decides between onCancel and onNeverAsk when the permission is
 * denied.
 */
package com.solletia.component.rxpermission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** 权限回调：已授予直接 onOk；申请后按结果与能否再次询问分别 onOk / onCancel / onNeverAsk。 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AbRxPermissionTest {

    /**
     * Shared by every callback and cleared at the start of each request, so each result shows the
     * callbacks from one request only.
     */
    private final StringBuilder calls = new StringBuilder();
    private final RxCallBack callBack = new RxCallBack() {
        @Override
        public void onOk() {
            calls.append("ok");
        }

        @Override
        public void onCancel() {
            calls.append("cancel");
        }

        @Override
        public void onNeverAsk(Activity a, String permission) {
            calls.append("never:").append(permission);
        }
    };

    @Test
    public void grantedPermissionCallsOkAtOnce() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The permission is granted before the check, so no request is made and onOk runs at once.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AbRxPermission.checkCameraPermission(activity, callBack);
        assertEquals("ok", calls.toString());
    }

    @Test
    public void requestResultIsReported() {
        // A denial while a rationale may still be shown counts as cancel; a denial with no
        // rationale is reported as never-ask with the permission name; a grant is reported as ok.
        assertEquals("cancel", request(true, PackageManager.PERMISSION_DENIED));
        assertEquals("never:" + Manifest.permission.CAMERA, request(false, PackageManager.PERMISSION_DENIED));
        assertEquals("ok", request(false, PackageManager.PERMISSION_GRANTED));
    }

    /** 未授予时申请相机权限，交回系统结果，返回回调记录。 */
    private String request(boolean showRationale, int result) {
        calls.setLength(0);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Sets whether the system would show a rationale, which decides how a denial is reported.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, showRationale);
        AbRxPermission.checkCameraPermission(activity, callBack);
        // Nothing is reported until the result arrives, which proves the check asked for the
        // permission instead of answering at once.
        assertEquals("", calls.toString());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // Sends the chosen result back under the same request code the check used, so the callback
        // can match it to its own request.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
        return calls.toString();
    }
}
