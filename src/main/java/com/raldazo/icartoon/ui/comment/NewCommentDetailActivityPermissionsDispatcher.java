/*
 * Guards opening the camera in NewCommentDetailActivity behind the camera permission and delivers
 * the outcome to that activity. If the permission is already held, the camera opens directly.
 * Otherwise the code either offers the activity a rationale request object or calls the system
 * prompt with request code 8. The activity has to route its permission callback into
 * onRequestPermissionsResult, which ignores other codes and chooses between openCamera,
 * neverAskAgain and permissionDenied.
 */
package com.raldazo.icartoon.ui.comment;

import android.content.Context;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class NewCommentDetailActivityPermissionsDispatcher {

    /**
     * Request code 8 tells this activity's camera prompt apart from any other permission request
     * whose result reaches the same callback.
     */
    private static final int REQUEST_OPENCAMERA = 8;

    private static final String[] PERMISSION_OPENCAMERA = new String[]{"android.permission.CAMERA"};

    private NewCommentDetailActivityPermissionsDispatcher() {
    }

    static void openCameraWithPermissionCheck(NewCommentDetailActivity target) {
        if (PermissionUtils.hasSelfPermissions((Context) target, PERMISSION_OPENCAMERA)) {
            target.openCamera();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENCAMERA)) {
            target.showRationale(new NewCommentDetailActivityOpenCameraPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA);
        }
    }

    static void onRequestPermissionsResult(NewCommentDetailActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_OPENCAMERA:
                // Every entry in grantResults must be granted for the camera to open.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openCamera();
                } else {
                    // When the denial comes with no rationale flag, the user has blocked further
                    // prompts, which the activity handles through neverAskAgain.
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
     * Lets the activity's rationale UI continue with proceed or give up with cancel. The activity
     * is held by a weak reference, so an abandoned rationale cannot keep a destroyed activity in
     * memory; a collected reference turns both calls into no-ops.
     */
    private static final class NewCommentDetailActivityOpenCameraPermissionRequest implements PermissionRequest {
        private final WeakReference<NewCommentDetailActivity> weakTarget;

        private NewCommentDetailActivityOpenCameraPermissionRequest(NewCommentDetailActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            NewCommentDetailActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA);
        }

        @Override
        public void cancel() {
            NewCommentDetailActivity target = weakTarget.get();
            if (target == null) return;
            target.permissionDenied();
        }
    }
}
