/*
 * Gates CircleArticleActivity's openCamera behind the CAMERA runtime permission.
 * openCameraWithPermissionCheck calls it directly when the permission is granted. Otherwise it
 * either hands the activity a request object for a rationale or asks the system for the
 * permission. The activity must forward its permission results to onRequestPermissionsResult,
 * where a grant opens the camera and a denial becomes neverAskAgain or permissionDenied.
 */
package com.raldazo.icartoon.ui.circle;

import android.content.Context;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class CircleArticleActivityPermissionsDispatcher {
    /**
     * This code is matched in onRequestPermissionsResult. Results carrying any other code are
     * ignored.
     */
    private static final int REQUEST_OPENCAMERA = 0;

    private static final String[] PERMISSION_OPENCAMERA = new String[] {"android.permission.CAMERA"};

    private CircleArticleActivityPermissionsDispatcher() {
    }

    static void openCameraWithPermissionCheck(CircleArticleActivity target) {
        if (PermissionUtils.hasSelfPermissions((Context) target, PERMISSION_OPENCAMERA)) {
            target.openCamera();
        } else {
            // When a rationale is due, the activity decides the next step by calling proceed or
            // cancel on the object it receives.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENCAMERA)) {
                target.showRationale(new CircleArticleActivityOpenCameraPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA);
            }
        }
    }

    /**
     * grantResults must be the array the system delivered. verifyPermissions treats it as a grant
     * only when every entry is granted.
     */
    static void onRequestPermissionsResult(CircleArticleActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_OPENCAMERA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openCamera();
                } else {
                    // After a denial, no rationale being due means the system will not prompt
                    // again, so neverAskAgain is called instead of permissionDenied.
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

    private static final class CircleArticleActivityOpenCameraPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending rationale does not keep a closed activity alive. Once it is
         * collected, proceed and cancel do nothing.
         */
        private final WeakReference<CircleArticleActivity> weakTarget;

        private CircleArticleActivityOpenCameraPermissionRequest(CircleArticleActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            CircleArticleActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA);
        }

        @Override
        public void cancel() {
            CircleArticleActivity target = weakTarget.get();
            if (target == null) return;
            target.permissionDenied();
        }
    }
}
