/*
 * If both storage permissions are already held, phoneState runs at once. Otherwise the activity
 * either shows its rationale first or the system dialog is requested with code 0. The activity
 * must forward onRequestPermissionsResult here: a grant runs phoneState, and a denial calls
 * neverAsk or permissionDenied. The rationale callback holds the activity only weakly, so a
 * pending rationale does not keep it alive.
 */
package com.raldazo.icartoon.ui;

import android.content.Context;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Asks for the storage permissions before WebActivity.phoneState saves a picture, and routes the
 * result back to the activity.
 */
final class WebActivityPermissionsDispatcher {
    private static final int REQUEST_PHONESTATE = 0;

    private static final String[] PERMISSION_PHONESTATE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    private WebActivityPermissionsDispatcher() {
    }

    static void phoneStateWithPermissionCheck(WebActivity target) {
        if (PermissionUtils.hasSelfPermissions((Context) target, PERMISSION_PHONESTATE)) {
            target.phoneState();
        } else {
            // True after an earlier denial without "don't ask again"; the activity's rationale
            // then calls proceed or cancel on the request object.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PHONESTATE)) {
                target.showRationale(new WebActivityPhoneStatePermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_PHONESTATE, REQUEST_PHONESTATE);
            }
        }
    }

    static void onRequestPermissionsResult(WebActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PHONESTATE:
                // verifyPermissions needs every entry granted, so one refused permission out of
                // the two counts as a denial.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.phoneState();
                } else {
                    // After a denial, a missing rationale means the user chose not to be asked
                    // again, so neverAsk runs instead of permissionDenied.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PHONESTATE)) {
                        target.neverAsk();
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
     * Passed to showRationale; proceed re-requests with the same code, so its result arrives
     * through onRequestPermissionsResult like a direct request.
     */
    private static final class WebActivityPhoneStatePermissionRequest implements PermissionRequest {
        private final WeakReference<WebActivity> weakTarget;

        private WebActivityPhoneStatePermissionRequest(WebActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            WebActivity target = weakTarget.get();
            // The activity may have been collected while the rationale was showing; in that case
            // nothing happens.
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_PHONESTATE, REQUEST_PHONESTATE);
        }

        @Override
        public void cancel() {
            WebActivity target = weakTarget.get();
            if (target == null) return;
            target.permissionDenied();
        }
    }
}
