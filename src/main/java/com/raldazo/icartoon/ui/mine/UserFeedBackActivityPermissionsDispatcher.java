/*
 * Runs the camera-permission flow for UserFeedBackActivity. openCameraWithPermissionCheck opens
 * the camera at once when CAMERA is already granted. Otherwise it either hands the activity's
 * showRationale a request object or asks the system directly. onRequestPermissionsResult, called
 * with the system's answer, opens the camera on a grant or reports the denial as permanent or
 * ordinary.
 */
package com.raldazo.icartoon.ui.mine;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class UserFeedBackActivityPermissionsDispatcher {
  /**
   * This code ties the system's answer back to the camera request; onRequestPermissionsResult
   * ignores any other code.
   */
  private static final int REQUEST_OPENCAMERA = 21;

  private static final String[] PERMISSION_OPENCAMERA = new String[] {"android.permission.CAMERA"};

  private UserFeedBackActivityPermissionsDispatcher() {
  }

  static void openCameraWithPermissionCheck(UserFeedBackActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENCAMERA)) {
      target.openCamera();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENCAMERA)) {
        target.showRationale(new UserFeedBackActivityOpenCameraPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA);
      }
    }
  }

  static void onRequestPermissionsResult(UserFeedBackActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_OPENCAMERA:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.openCamera();
      } else {
        // When a request is denied and no rationale would be shown, the denial counts as permanent
        // (neverAskAgain); otherwise it is an ordinary denial.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENCAMERA)) {
            target.neverAskAgain();
          } else {
            target.permissionDenied();
          }
      }
      break;
      default:
      break;
    }
  }

  /**
   * This is passed to showRationale. It holds the activity only weakly, and proceed and cancel do
   * nothing once the activity has been collected; proceed asks the system with the same code, and
   * cancel reports a denial.
   */
  private static final class UserFeedBackActivityOpenCameraPermissionRequest implements PermissionRequest {
    private final WeakReference<UserFeedBackActivity> weakTarget;

    private UserFeedBackActivityOpenCameraPermissionRequest(UserFeedBackActivity target) {
      this.weakTarget = new WeakReference<UserFeedBackActivity>(target);
    }

    @Override
    public void proceed() {
      UserFeedBackActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA);
    }

    @Override
    public void cancel() {
      UserFeedBackActivity target = weakTarget.get();
      if (target == null) return;
      target.permissionDenied();
    }
  }
}
