/*
 * Runs the read-storage permission flow for PhotoSelectActivity2. showAlbumWithCheck calls
 * showAlbum at once when the permission is held, hands a rationale request to the activity, or
 * asks the system. onRequestPermissionsResult then maps the reply for request code 1 to showAlbum,
 * onAlbumDenied or onAlbumNeverAskAgain.
 */
package com.selnerel.yingbasha.component.album;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PhotoSelectActivity2PermissionsDispatcher {
  /**
   * Only results that carry this code are acted on; any other code falls to the empty default
   * branch.
   */
  private static final int REQUEST_SHOWALBUM = 1;

  private static final String[] PERMISSION_SHOWALBUM = new String[] {"android.permission.READ_EXTERNAL_STORAGE"};

  private PhotoSelectActivity2PermissionsDispatcher() {
  }

  static void showAlbumWithCheck(PhotoSelectActivity2 target) {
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

  static void onRequestPermissionsResult(PhotoSelectActivity2 target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWALBUM:
        // For apps targeting below API 23 the grant array is not relied on; the live permission
        // state is checked instead, and lacking it counts as a plain denial.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWALBUM)) {
          target.onAlbumDenied();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.showAlbum();
        } else {
          // A refusal after which no rationale would be shown is treated as "never ask again";
          // otherwise it is an ordinary denial.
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
     * Held weakly so that a pending request does not keep a finished activity alive; proceed and
     * cancel do nothing once it has been collected.
     */
    private final WeakReference<PhotoSelectActivity2> weakTarget;

    private ShowAlbumPermissionRequest(PhotoSelectActivity2 target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      PhotoSelectActivity2 target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWALBUM, REQUEST_SHOWALBUM);
    }

    @Override
    public void cancel() {
      PhotoSelectActivity2 target = weakTarget.get();
      if (target == null) return;
      target.onAlbumDenied();
    }
  }
}
