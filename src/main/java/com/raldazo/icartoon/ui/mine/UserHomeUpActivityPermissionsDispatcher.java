/*
 * Runs UserHomeUpActivity's image chooser only with permission to write external storage: when it
 * is held chooseImage is called at once, otherwise the permission is requested under code 23. The
 * activity must pass its permission results to onRequestPermissionsResult, which calls chooseImage
 * once the grant is confirmed.
 */
package com.raldazo.icartoon.ui.mine;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class UserHomeUpActivityPermissionsDispatcher {
    private static final int REQUEST_CHOOSEIMAGE = 23;

    private static final String[] PERMISSION_CHOOSEIMAGE = {"android.permission.WRITE_EXTERNAL_STORAGE"};

    private UserHomeUpActivityPermissionsDispatcher() {
    }

    static void chooseImageWithPermissionCheck(UserHomeUpActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHOOSEIMAGE)) {
            target.chooseImage();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CHOOSEIMAGE, REQUEST_CHOOSEIMAGE);
        }
    }

    static void onRequestPermissionsResult(UserHomeUpActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CHOOSEIMAGE:
                // Results for other request codes, or a result that does not grant the permission,
                // leave the chooser closed.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.chooseImage();
                }
                break;
            default:
                break;
        }
    }
}
