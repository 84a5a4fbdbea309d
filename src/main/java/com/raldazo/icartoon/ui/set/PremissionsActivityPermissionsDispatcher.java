/*
 * Runs the storage permission check for PremissionsActivity and maps each outcome to one of its
 * callbacks. phoneStateWithPermissionCheck starts the flow: if the permission is already granted
 * it goes straight to phoneState. Otherwise it either hands a rationale request object to the
 * activity or asks the system directly. The system's answer comes back through
 * onRequestPermissionsResult and is matched by its request code.
 */
package com.raldazo.icartoon.ui.set;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PremissionsActivityPermissionsDispatcher {
  /**
   * Request code that ties the system's answer back to this check. Results with any other code are
   * ignored.
   */
  private static final int REQUEST_PHONESTATE = 11;

  private static final String[] PERMISSION_PHONESTATE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};
  private PremissionsActivityPermissionsDispatcher() {
  }

  static void phoneStateWithPermissionCheck(PremissionsActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PHONESTATE)) {
      target.phoneState();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PHONESTATE)) {
        target.showRationale(new PremissionsActivityPhoneStatePermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_PHONESTATE, REQUEST_PHONESTATE);
      }
    }
  }

  static void onRequestPermissionsResult(PremissionsActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_PHONESTATE:
        // verifyPermissions requires every entry in grantResults to be granted.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.phoneState();
        } else {
          // After a denial, a false rationale flag means the user chose not to be asked again, so
          // neverAsk is used. A true flag means a plain denial.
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

  private static final class PremissionsActivityPhoneStatePermissionRequest implements PermissionRequest {
    /**
     * Weak reference, so a pending request does not keep a destroyed activity alive. If the
     * activity has been collected, proceed and cancel do nothing.
     */
    private final WeakReference<PremissionsActivity> weakTarget;

    private PremissionsActivityPhoneStatePermissionRequest(PremissionsActivity target) {
      this.weakTarget = new WeakReference<PremissionsActivity>(target);
    }

    @Override
    public void proceed() {
      PremissionsActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_PHONESTATE, REQUEST_PHONESTATE);
    }

    @Override
    public void cancel() {
      PremissionsActivity target = weakTarget.get();
      if (target == null) return;
      target.permissionDenied();
    }
  }
}
