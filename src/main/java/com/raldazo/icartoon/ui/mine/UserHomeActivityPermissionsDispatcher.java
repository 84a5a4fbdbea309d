/*
 * Makes UserHomeActivity.chooseImage run only after storage write permission is held. If it is
 * already granted, chooseImage runs at once; otherwise the permission is requested with code 22.
 * The activity must pass its permission result here, and chooseImage then runs only when the grant
 * succeeded; a denial does nothing.
 */
package com.raldazo.icartoon.ui.mine;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class UserHomeActivityPermissionsDispatcher {
    /**
     * Distinguishes this request in the activity's result callback; any other code is ignored.
     */
    private static final int REQUEST_CHOOSEIMAGE = 22;

    private static final String[] PERMISSION_CHOOSEIMAGE = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    private UserHomeActivityPermissionsDispatcher() {
    }

    static void chooseImageWithPermissionCheck(UserHomeActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHOOSEIMAGE)) {
            target.chooseImage();
        } else {

            {
                ActivityCompat.requestPermissions(target, PERMISSION_CHOOSEIMAGE, REQUEST_CHOOSEIMAGE);
            }
        }
    }

    static void onRequestPermissionsResult(UserHomeActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CHOOSEIMAGE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.chooseImage();
                }
                break;
            default:
                break;
        }
    }
}
