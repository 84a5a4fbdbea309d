/*
 * Runs three actions of UserVerifiedActivity (showing the camera, reading storage, choosing an
 * image) only once their Android runtime permission is granted. Each ...WithPermissionCheck method
 * calls the action at once if the permission is already held, otherwise asks the system with its
 * own request code. The activity must forward its permission result to onRequestPermissionsResult
 * here, which maps the code back to the action and calls it only when the grant results verify. A
 * denied request calls nothing.
 */
package com.raldazo.icartoon.ui.extension;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class UserVerifiedActivityPermissionsDispatcher {
    /**
     * Request codes 24, 25 and 26 must stay distinct, because onRequestPermissionsResult uses the
     * code alone to decide which action to resume.
     */
    private static final int REQUEST_CHOOSEIMAGE = 24;

    /**
     * Choosing an image is gated on the write-storage permission, not the read one.
     */
    private static final String[] PERMISSION_CHOOSEIMAGE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"}
    ;

    private static final int REQUEST_READSTORAGE = 25;

    private static final String[] PERMISSION_READSTORAGE = new String[] {"android.permission.READ_EXTERNAL_STORAGE"}
    ;

    private static final int REQUEST_SHOWCAMERAPERMISSION = 26;

    private static final String[] PERMISSION_SHOWCAMERAPERMISSION = new String[] {"android.permission.CAMERA"}
    ;

    /**
     * Private constructor: the class only holds static helpers.
     */
    private UserVerifiedActivityPermissionsDispatcher() {
    }

    /**
     * If the permission is missing, the action is deferred until the system returns a result for
     * code 26.
     */
    static void showCameraPermissionWithPermissionCheck(UserVerifiedActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCAMERAPERMISSION)) {
            target.showCameraPermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWCAMERAPERMISSION, REQUEST_SHOWCAMERAPERMISSION);
        }
    }

    static void readStorageWithPermissionCheck(UserVerifiedActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_READSTORAGE)) {
            target.readStorage();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_READSTORAGE, REQUEST_READSTORAGE);
        }
    }

    static void chooseImageWithPermissionCheck(UserVerifiedActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHOOSEIMAGE)) {
            target.chooseImage();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CHOOSEIMAGE, REQUEST_CHOOSEIMAGE);
        }
    }

    /**
     * Unknown request codes fall to the default branch and are ignored, so results meant for other
     * requests in the same activity pass through harmlessly.
     */
    static void onRequestPermissionsResult(UserVerifiedActivity target, int requestCode,
            int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CHOOSEIMAGE:
                // A refusal leaves the action uncalled, and no callback reports it.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.chooseImage();
                }
                break;
            case REQUEST_READSTORAGE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.readStorage();
                }
                break;
            case REQUEST_SHOWCAMERAPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showCameraPermission();
                }
                break;
            default:
                break;
        }
    }
}
