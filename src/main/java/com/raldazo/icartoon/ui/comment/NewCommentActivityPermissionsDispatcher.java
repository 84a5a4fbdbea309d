/*
 * Asks for the camera permission before NewCommentActivity opens the camera, and sends the outcome
 * back to that activity. openCameraWithPermissionCheck does one of three things: it opens the
 * camera at once, gives the activity a request object so it can show a rationale, or asks the
 * system directly. The activity must forward its permission result to onRequestPermissionsResult
 * here, which checks the request code and then calls openCamera, neverAskAgain or
 * permissionDenied. All three paths and the request object share one permission array and one
 * request code.
 */
package com.raldazo.icartoon.ui.comment;

import android.content.Context;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class NewCommentActivityPermissionsDispatcher {

    /**
     * Request code 7 tags this system dialog so the result callback can pick it out; the sibling
     * dispatchers in this package use 8 and 9.
     */
    private static final int REQUEST_OPENCAMERA = 7;

    private static final String[] PERMISSION_OPENCAMERA = new String[]{"android.permission.CAMERA"};

    private NewCommentActivityPermissionsDispatcher() {
    }

    static void openCameraWithPermissionCheck(NewCommentActivity target) {
        if (PermissionUtils.hasSelfPermissions((Context) target, PERMISSION_OPENCAMERA)) {
            target.openCamera();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENCAMERA)) {
            target.showRationale(new NewCommentActivityOpenCameraPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA);
        }
    }

    static void onRequestPermissionsResult(NewCommentActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_OPENCAMERA:
                // verifyPermissions checks the grant result of each requested permission; here
                // there is only the camera.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openCamera();
                } else {
                    // After a denial, a false rationale flag means the user has chosen not to be
                    // asked again, so the activity gets neverAskAgain instead of permissionDenied.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENCAMERA)) {
                        target.neverAskAgain();
                    } else {
                        target.permissionDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Passed to showRationale so the activity can later resume or drop the request; it holds the
     * activity weakly so a pending rationale does not keep a finished activity alive, and both
     * methods do nothing once it is collected.
     */
    private static final class NewCommentActivityOpenCameraPermissionRequest implements PermissionRequest {
        private final WeakReference<NewCommentActivity> weakTarget;

        private NewCommentActivityOpenCameraPermissionRequest(NewCommentActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            NewCommentActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA);
        }

        @Override
        public void cancel() {
            NewCommentActivity target = weakTarget.get();
            if (target == null) return;
            target.permissionDenied();
        }
    }
}
