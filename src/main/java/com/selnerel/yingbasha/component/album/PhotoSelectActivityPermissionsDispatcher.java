/*
 * Drives the read-storage permission flow for PhotoSelectActivity with request code 0. If the
 * permission is held, showAlbum is called directly; otherwise the activity either gets a request
 * object for its rationale or the system dialog is opened. The system's reply is then routed to
 * showAlbum, onAlbumDenied or onAlbumNeverAskAgain.
 */
package com.selnerel.yingbasha.component.album;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PhotoSelectActivityPermissionsDispatcher {
  /**
   * The switch in onRequestPermissionsResult reacts to this code alone and ignores every other
   * code.
   */
  private static final int REQUEST_SHOWALBUM = 0;

  private static final String[] PERMISSION_SHOWALBUM = new String[] {"android.permission.READ_EXTERNAL_STORAGE"};

  private PhotoSelectActivityPermissionsDispatcher() {
  }

  static void showAlbumWithCheck(PhotoSelectActivity target) {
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

  static void onRequestPermissionsResult(PhotoSelectActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWALBUM:
        // For targets below API 23 the real permission state decides the outcome instead of
        // grantResults, and a missing permission is reported as denied.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWALBUM)) {
          target.onAlbumDenied();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.showAlbum();
        } else {
          // If the system would no longer show a rationale after this refusal, the user has
          // blocked further prompts, so the never-ask path is taken.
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
     * A weak reference lets the activity be collected while a rationale is pending; a cleared
     * reference turns proceed and cancel into no-ops.
     */
    private final WeakReference<PhotoSelectActivity> weakTarget;

    private ShowAlbumPermissionRequest(PhotoSelectActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      PhotoSelectActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWALBUM, REQUEST_SHOWALBUM);
    }

    @Override
    public void cancel() {
      PhotoSelectActivity target = weakTarget.get();
      if (target == null) return;
      target.onAlbumDenied();
    }
  }
}
