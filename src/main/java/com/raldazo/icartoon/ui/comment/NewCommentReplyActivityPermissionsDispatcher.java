/*
 * Runs the camera permission check for NewCommentReplyActivity and reports back to it. A granted
 * permission leads straight to openCamera. A permission the user refused before, but that may be
 * asked for again, goes through the activity's showRationale with a request object. Any other case
 * triggers the system prompt under request code 9. The activity's permission callback must be
 * passed to onRequestPermissionsResult, which handles code 9 only and otherwise does nothing.
 */
package com.raldazo.icartoon.ui.comment;

import android.content.Context;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class NewCommentReplyActivityPermissionsDispatcher {

    /**
     * Request code 9 keeps this prompt's result apart from those of the other comment screens,
     * which use 7 and 8.
     */
    private static final int REQUEST_OPENCAMERA = 9;

    /**
     * A single-entry array, so the checks and the prompt cover the camera only.
     */
    private static final String[] PERMISSION_OPENCAMERA = new String[]{"android.permission.CAMERA"};

    private NewCommentReplyActivityPermissionsDispatcher() {
    }

    static void openCameraWithPermissionCheck(NewCommentReplyActivity target) {
        if (PermissionUtils.hasSelfPermissions((Context) target, PERMISSION_OPENCAMERA)) {
            target.openCamera();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENCAMERA)) {
            target.showRationale(new NewCommentReplyActivityOpenCameraPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA);
        }
    }

    static void onRequestPermissionsResult(NewCommentReplyActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_OPENCAMERA:
                // The camera opens only when the grant results report the permission as granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openCamera();
                } else {
                    // A refusal with no rationale flag is read as a permanent denial, so
                    // neverAskAgain is called; otherwise the refusal is temporary and
                    // permissionDenied is called.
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
     * The activity gets this from showRationale and answers with proceed, which asks the system,
     * or cancel, which reports a denial. The weak reference means a rationale still pending after
     * the activity is gone does nothing and does not keep the activity alive.
     */
    private static final class NewCommentReplyActivityOpenCameraPermissionRequest implements PermissionRequest {
        private final WeakReference<NewCommentReplyActivity> weakTarget;

        private NewCommentReplyActivityOpenCameraPermissionRequest(NewCommentReplyActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            NewCommentReplyActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA);
        }

        @Override
        public void cancel() {
            NewCommentReplyActivity target = weakTarget.get();
            if (target == null) return;
            target.permissionDenied();
        }
    }
}
