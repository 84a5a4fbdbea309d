/*
 * Puts four activity actions behind runtime permissions. Each WithPermissionCheck call runs its
 * action at once if the permission is held; otherwise it requests the permission with that
 * action's own code. onRequestPermissionsResult, which the activity forwards to, maps the code
 * back and runs the action only when PermissionUtils.verifyPermissions accepts the grant results.
 * A denial runs nothing here. chooseImage and saveImage both need WRITE_EXTERNAL_STORAGE, but
 * their separate codes 17 and 19 ensure that the right action resumes.
 */
package com.raldazo.icartoon.ui.mine;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class UserAvatarEdtActivityPermissionsDispatcher {
    /**
     * One code per action, from 17 to 20; these are the values onRequestPermissionsResult switches
     * on.
     */
    private static final int REQUEST_SHOWCAMERAPERMISSION = 20;

    private static final int REQUEST_READSTORAGE = 18;

    private static final int REQUEST_CHOOSEIMAGE = 17;

    private static final int REQUEST_SAVEIMAGE = 19;

    private static final String[] PERMISSION_SHOWCAMERAPERMISSION = new String[] {"android.permission.CAMERA"};

    private static final String[] PERMISSION_READSTORAGE = new String[] {"android.permission.READ_EXTERNAL_STORAGE"};

    private static final String[] PERMISSION_CHOOSEIMAGE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final String[] PERMISSION_SAVEIMAGE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

    private UserAvatarEdtActivityPermissionsDispatcher() {
    }

    static void showCameraPermissionWithPermissionCheck(UserAvatarEdtActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCAMERAPERMISSION)) {
            target.showCameraPermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWCAMERAPERMISSION, REQUEST_SHOWCAMERAPERMISSION);
        }
    }

    static void readStorageWithPermissionCheck(UserAvatarEdtActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_READSTORAGE)) {
            target.readStorage();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_READSTORAGE, REQUEST_READSTORAGE);
        }
    }

    static void chooseImageWithPermissionCheck(UserAvatarEdtActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHOOSEIMAGE)) {
            target.chooseImage();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CHOOSEIMAGE, REQUEST_CHOOSEIMAGE);
        }
    }

    static void saveImageWithPermissionCheck(UserAvatarEdtActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SAVEIMAGE)) {
            target.saveImage();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SAVEIMAGE, REQUEST_SAVEIMAGE);
        }
    }

    /**
     * An unknown code hits default and is ignored, and a grant array that fails verification runs
     * nothing.
     */
    static void onRequestPermissionsResult(UserAvatarEdtActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHOWCAMERAPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showCameraPermission();
                }
                break;
            case REQUEST_READSTORAGE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.readStorage();
                }
                break;
            case REQUEST_CHOOSEIMAGE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.chooseImage();
                }
                break;
            case REQUEST_SAVEIMAGE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.saveImage();
                }
                break;
            default:
                break;
        }
    }
}
