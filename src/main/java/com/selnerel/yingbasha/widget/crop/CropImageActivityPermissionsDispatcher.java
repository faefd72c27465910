/*
 * Gates showAlbum behind READ_EXTERNAL_STORAGE. When the permission is held, the album opens at
 * once. Otherwise the activity either gets a rationale request or the system is asked directly
 * under request code 3. The activity must forward permission results to
 * onRequestPermissionsResult, which opens the album on a grant and otherwise reports a denial or
 * never-ask-again.
 */
package com.selnerel.yingbasha.widget.crop;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class CropImageActivityPermissionsDispatcher {

    private static final int REQUEST_SHOWALBUM = 3;

    private static final String[] PERMISSION_SHOWALBUM = new String[] {"android.permission.READ_EXTERNAL_STORAGE"};

    private CropImageActivityPermissionsDispatcher() {
    }

    static void showAlbumWithCheck(CropImageActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWALBUM)) {
            target.showAlbum();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWALBUM)) {
                target.showRationaleAlbum(new ShowAlbumPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_SHOWALBUM, REQUEST_SHOWALBUM);
            }
        }
    }

    static void onRequestPermissionsResult(CropImageActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHOWALBUM:
                // For apps targeting below SDK 23, the actual permission state decides rather than
                // grantResults, and a missing permission is reported as denied.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWALBUM)) {
                    target.onAlbumDenied();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showAlbum();
                } else {
                    // After a denial, having no rationale to show means the user chose not to be
                    // asked again.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWALBUM)) {
                        target.onAlbumNeverAskAgain();
                    } else {
                        target.onAlbumDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

    private static final class ShowAlbumPermissionRequest implements PermissionRequest {

        /**
         * The reference is weak so a pending rationale request does not keep the activity alive;
         * once the activity is collected, proceed and cancel do nothing.
         */
        private final WeakReference<CropImageActivity> weakTarget;

        private ShowAlbumPermissionRequest(CropImageActivity target) {
            this.weakTarget = new WeakReference<CropImageActivity>(target);
        }

        @Override
        public void proceed() {
            CropImageActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWALBUM, REQUEST_SHOWALBUM);
        }

        @Override
        public void cancel() {
            CropImageActivity target = weakTarget.get();
            if (target == null) return;
            target.onAlbumDenied();
        }
    }
}
