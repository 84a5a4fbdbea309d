/*
 * Runs PreViewImageActivity's save action behind a runtime check for WRITE_EXTERNAL_STORAGE.
 * phoneStateWithPermissionCheck calls phoneState directly, passes a PermissionRequest to
 * showRationale, or asks the system under request code 10. The activity forwards the system's
 * answer to onRequestPermissionsResult, which picks phoneState, permissionDenied or neverAsk.
 */
package com.raldazo.icartoon.ui.preview;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PreViewImageActivityPermissionsDispatcher {
  private static final int REQUEST_PHONESTATE = 10;

  private static final String[] PERMISSION_PHONESTATE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private PreViewImageActivityPermissionsDispatcher() {
  }

  static void phoneStateWithPermissionCheck(PreViewImageActivity target) {
    // The cases are checked in order: already granted, then rationale needed, then a plain system
    // request.
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PHONESTATE)) {
      target.phoneState();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PHONESTATE)) {
      target.showRationale(new PreViewImageActivityPhoneStatePermissionRequest(target));
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_PHONESTATE, REQUEST_PHONESTATE);
    }
  }

  static void onRequestPermissionsResult(PreViewImageActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_PHONESTATE:
        // Success requires every result to be granted. After a denial, the absence of a rationale
        // means asking again is blocked, which leads to neverAsk.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.phoneState();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PHONESTATE)) {
            target.neverAsk();
          } else {
            target.permissionDenied();
          }
        }
        break;
      default:
        break;
    }
  }

  private static final class PreViewImageActivityPhoneStatePermissionRequest implements PermissionRequest {
    /**
     * A weak reference means a pending request does not keep the activity alive; proceed and
     * cancel do nothing once it is gone.
     */
    private final WeakReference<PreViewImageActivity> weakTarget;

    private PreViewImageActivityPhoneStatePermissionRequest(PreViewImageActivity target) {
      this.weakTarget = new WeakReference<PreViewImageActivity>(target);
    }

    @Override
    public void proceed() {
      PreViewImageActivity target = weakTarget.get();
      if (target == null) {
        return;
      }
      ActivityCompat.requestPermissions(target, PERMISSION_PHONESTATE, REQUEST_PHONESTATE);
    }

    @Override
    public void cancel() {
      PreViewImageActivity target = weakTarget.get();
      if (target == null) {
        return;
      }
      target.permissionDenied();
    }
  }
}
