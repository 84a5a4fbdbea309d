/*
 * Runs three actions on UserAccountUpActivity only when their permissions are granted. Each
 * ...WithPermissionCheck method calls the action right away if the permission is held, otherwise
 * it asks the system with a request code of its own. onRequestPermissionsResult maps that code
 * back to the action and runs it only when every requested permission was granted; a denial does
 * nothing. The activity must forward its permission results here for the deferred actions to run.
 */
package com.raldazo.icartoon.ui.mine;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class UserAccountUpActivityPermissionsDispatcher {
  /**
   * The codes must stay distinct from each other and from other requests the activity makes,
   * because the result switch is keyed on them alone.
   */
  private static final int REQUEST_CHOOSEIMAGE = 14;

  private static final int REQUEST_READSTORAGE = 15;

  private static final int REQUEST_SHOWCAMERAPERMISSION = 16;

  /**
   * chooseImage is gated on write access to external storage, and readStorage on read access.
   */
  private static final String[] PERMISSION_CHOOSEIMAGE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final String[] PERMISSION_READSTORAGE = new String[] {"android.permission.READ_EXTERNAL_STORAGE"};

  private static final String[] PERMISSION_SHOWCAMERAPERMISSION = new String[] {"android.permission.CAMERA"};

  private UserAccountUpActivityPermissionsDispatcher() {
  }

  static void showCameraPermissionWithPermissionCheck(UserAccountUpActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCAMERAPERMISSION)) {
      target.showCameraPermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWCAMERAPERMISSION, REQUEST_SHOWCAMERAPERMISSION);
    }
  }

  static void readStorageWithPermissionCheck(UserAccountUpActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_READSTORAGE)) {
      target.readStorage();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_READSTORAGE, REQUEST_READSTORAGE);
    }
  }

  static void chooseImageWithPermissionCheck(UserAccountUpActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHOOSEIMAGE)) {
      target.chooseImage();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_CHOOSEIMAGE, REQUEST_CHOOSEIMAGE);
    }
  }

  /**
   * A result with a code from elsewhere falls through to default and is ignored.
   */
  static void onRequestPermissionsResult(UserAccountUpActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CHOOSEIMAGE:
      // Treated as granted only when every result is granted; an empty result array, as from a
      // cancelled request, is assumed to fail.
      if(PermissionUtils.verifyPermissions(grantResults)) {
        target.chooseImage();
      }
      break;
      case REQUEST_READSTORAGE:
      if(PermissionUtils.verifyPermissions(grantResults)) {
        target.readStorage();
      }
      break;
      case REQUEST_SHOWCAMERAPERMISSION:
      if(PermissionUtils.verifyPermissions(grantResults)) {
        target.showCameraPermission();
      }
      break;
      default:
      break;
    }
  }
}
