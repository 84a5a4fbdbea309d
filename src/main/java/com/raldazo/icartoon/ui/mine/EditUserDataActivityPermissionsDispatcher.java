/*
 * Runs the image chooser on EditUserDataActivity only once WRITE_EXTERNAL_STORAGE is granted, and
 * asks the system for that permission first when it is not yet held.
 */
package com.raldazo.icartoon.ui.mine;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class EditUserDataActivityPermissionsDispatcher {
    /**
     * Request code that ties the system's permission result back to this request;
     * onRequestPermissionsResult acts only on this value.
     */
    private static final int REQUEST_CHOOSEIMAGE = 4;

    private static final String[] PERMISSION_CHOOSEIMAGE = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    private EditUserDataActivityPermissionsDispatcher() {
    }

    static void chooseImageWithPermissionCheck(EditUserDataActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHOOSEIMAGE)) {
            target.chooseImage();
        } else {
            // When the permission is not yet granted, chooseImage is not called now. It runs later
            // only if the activity forwards its permission result to onRequestPermissionsResult
            // below.
            ActivityCompat.requestPermissions(target, PERMISSION_CHOOSEIMAGE, REQUEST_CHOOSEIMAGE);
        }
    }

    static void onRequestPermissionsResult(EditUserDataActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CHOOSEIMAGE:
                // Calls chooseImage only when verifyPermissions reports every result granted. A
                // denial does nothing, with no rationale or denied callback.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.chooseImage();
                }
                break;
            default:
                break;
        }
    }
}
