/*
 * Handles CoverActivity's READ_PHONE_STATE request. phoneStateWithPermissionCheck calls phoneState
 * at once if the permission is held, hands a resumable request to showRationale when the system
 * asks for an explanation, or else requests it with code 1. onRequestPermissionsResult matches
 * that code and calls phoneState on grant and permissionDenied otherwise.
 */
package com.raldazo.icartoon.ui;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class CoverActivityPermissionsDispatcher {
  private static final int REQUEST_PHONESTATE = 1;
  private static final String[] PERMISSION_PHONESTATE = new String[] {"android.permission.READ_PHONE_STATE"};

  private CoverActivityPermissionsDispatcher() {
  }

  /**
   * Called from CoverActivity.onCreate and from the phone permission dialog's OK button.
   */
  static void phoneStateWithPermissionCheck(CoverActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PHONESTATE)) {
      target.phoneState();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PHONESTATE)) {
      target.showRationale(new CoverActivityPhoneStatePermissionRequest(target));
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_PHONESTATE, REQUEST_PHONESTATE);
    }
  }

  static void onRequestPermissionsResult(CoverActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_PHONESTATE:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.phoneState();
        } else {
          target.permissionDenied();
        }
        break;
      // Any other request code is ignored.
      default:
        break;
    }
  }

  /**
   * Holds the activity weakly so a pending rationale does not keep a closed activity alive;
   * proceed and cancel do nothing once it has been collected.
   */
  private static final class CoverActivityPhoneStatePermissionRequest implements PermissionRequest {
    private final WeakReference<CoverActivity> weakTarget;

    private CoverActivityPhoneStatePermissionRequest(CoverActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      CoverActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_PHONESTATE, REQUEST_PHONESTATE);
    }

    @Override
    public void cancel() {
      CoverActivity target = weakTarget.get();
      if (target == null) return;
      target.permissionDenied();
    }
  }
}
