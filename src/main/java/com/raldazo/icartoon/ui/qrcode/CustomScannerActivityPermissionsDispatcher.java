/*
 * Runs the camera-permission flow for CustomScannerActivity. If the permission is already held it
 * calls phoneState at once; otherwise it either shows the rationale or asks the system.
 * onRequestPermissionsResult then maps the answer to phoneState or permissionDenied. Request code
 * 2 ties the system callback back to this flow.
 */
package com.raldazo.icartoon.ui.qrcode;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class CustomScannerActivityPermissionsDispatcher {
    private static final int REQUEST_PHONESTATE = 2;

    /**
     * The only permission checked and requested here is CAMERA.
     */
    private static final String[] PERMISSION_PHONESTATE = new String[]{Manifest.permission.CAMERA};

    private CustomScannerActivityPermissionsDispatcher() {
    }

    static void phoneStateWithPermissionCheck(CustomScannerActivity target) {
        if (PermissionUtils.hasSelfPermissions(target,PERMISSION_PHONESTATE)) {
            target.phoneState();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target,PERMISSION_PHONESTATE)) {
                target.showRationale(new CustomScannerActivityPhoneStatePermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_PHONESTATE, REQUEST_PHONESTATE);
            }
        }
    }

    static void onRequestPermissionsResult(CustomScannerActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PHONESTATE:
                // Every entry in grantResults must be granted for phoneState to run; otherwise
                // permissionDenied is called.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.phoneState();
                } else {
                    target.permissionDenied();
                }
                break;
            // Other request codes are left to other handlers and ignored here.
            default:
                break;
        }
    }

    private static final class CustomScannerActivityPhoneStatePermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending rationale request does not keep a destroyed activity alive;
         * proceed and cancel do nothing once it has been collected.
         */
        private final WeakReference<CustomScannerActivity> weakTarget;

        private CustomScannerActivityPhoneStatePermissionRequest(CustomScannerActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            CustomScannerActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_PHONESTATE, REQUEST_PHONESTATE);
        }

        @Override
        public void cancel() {
            CustomScannerActivity target = weakTarget.get();
            if (target == null) return;
            target.permissionDenied();
        }
    }


}
