/*
 * Runs chooseImage on MhtUserHomeUpActivity only once write-external-storage permission is held.
 * If the permission is already granted, the image is chosen at once; otherwise it is requested
 * under code 5. The activity must forward its permission results here, so that a later grant
 * triggers chooseImage.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Context;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MhtUserHomeUpActivityPermissionsDispatcher {
    /**
     * Only results with this code are acted on; other codes fall to the default case.
     */
    private static final int REQUEST_CHOOSEIMAGE = 5;

    private static final String[] PERMISSION_CHOOSEIMAGE = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    private MhtUserHomeUpActivityPermissionsDispatcher() {
    }

    static void chooseImageWithPermissionCheck(MhtUserHomeUpActivity target) {
        if (PermissionUtils.hasSelfPermissions((Context) target, PERMISSION_CHOOSEIMAGE)) {
            target.chooseImage();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CHOOSEIMAGE, REQUEST_CHOOSEIMAGE);
        }
    }

    static void onRequestPermissionsResult(MhtUserHomeUpActivity target,int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CHOOSEIMAGE:
                // If the permission is denied, nothing happens here and no image is chosen.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.chooseImage();
                }
                break;
            default:
                break;
        }
    }
}
