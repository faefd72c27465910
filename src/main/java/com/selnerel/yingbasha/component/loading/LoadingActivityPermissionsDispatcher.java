/*
 * Gates LoadingActivity.showContinue behind the READ_PHONE_STATE runtime permission.
 * showContinueWithCheck runs it at once when the permission is held, hands the activity a request
 * object when a rationale should be shown, and otherwise asks the system. The activity must
 * forward the system's answer to onRequestPermissionsResult, which matches request code 2 and
 * routes to showContinue, setContinueDeny or setDenyNeverAskAgain.
 */
package com.selnerel.yingbasha.component.loading;

import android.Manifest;
import android.annotation.SuppressLint;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class LoadingActivityPermissionsDispatcher {

  private static final int REQUEST_SHOWCONTINUE = 2;

  @SuppressLint("InlinedApi") private static final String[] PERMISSION_SHOWCONTINUE =
      new String[] { Manifest.permission.READ_PHONE_STATE };

  private LoadingActivityPermissionsDispatcher() {
  }

  /**
   * There are three outcomes: already granted, rationale first (the user later calls proceed or
   * cancel), or the system dialog, whose answer comes back through onRequestPermissionsResult.
   */
  static void showContinueWithCheck(LoadingActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCONTINUE)) {
      target.showContinue();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target,
        PERMISSION_SHOWCONTINUE)) {
      target.showRationContinue(new ShowContinuePermissionRequest(target));
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWCONTINUE, REQUEST_SHOWCONTINUE);
    }
  }

  static void onRequestPermissionsResult(LoadingActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWCONTINUE:
        // For apps targeting below SDK 23 the live permission state decides instead of
        // grantResults, and a missing permission counts as a plain denial.
        if (PermissionUtils.getTargetSdkVersion(target) < 23
            && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCONTINUE)) {
          target.setContinueDeny();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.showContinue();
        } else {
          // A denial with no rationale to show is reported as "never ask again"; a denial that
          // still allows a rationale is reported as an ordinary denial.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target,
              PERMISSION_SHOWCONTINUE)) {
            target.setDenyNeverAskAgain();
          } else {
            target.setContinueDeny();
          }
        }
        break;
      default:
        break;
    }
  }

  /**
   * Holds the activity weakly, so proceed and cancel do nothing once the activity has been
   * collected.
   */
  private static final class ShowContinuePermissionRequest implements PermissionRequest {

    private final WeakReference<LoadingActivity> weakTarget;

    private ShowContinuePermissionRequest(LoadingActivity target) {
      this.weakTarget = new WeakReference<LoadingActivity>(target);
    }

    @Override public void proceed() {
      LoadingActivity target = weakTarget.get();
      if (target == null) {
        return;
      }
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWCONTINUE, REQUEST_SHOWCONTINUE);
    }

    @Override public void cancel() {
      LoadingActivity target = weakTarget.get();
      if (target == null) {
        return;
      }
      target.setContinueDeny();
    }
  }
}
