/*
 * Runs ReadActivity's phoneState action only after the storage-write permission held in
 * PERMISSION_PHONESTATE is granted, and asks the user first when needed.
 * phoneStateWithPermissionCheck either calls phoneState at once, shows a rationale, or sends the
 * system request. The activity must forward its permission result to onRequestPermissionsResult,
 * which then calls phoneState, neverAsk or permissionDenied.
 */
package com.raldazo.icartoon.ui.read;

import android.Manifest;
import android.content.Context;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ReadActivityPermissionsDispatcher {
    /**
     * This request code is matched in onRequestPermissionsResult; any other code is ignored there.
     */
    private static final int REQUEST_PHONESTATE = 12;

    private static final String[] PERMISSION_PHONESTATE = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private ReadActivityPermissionsDispatcher() {
    }

    static void phoneStateWithPermissionCheck(ReadActivity target) {
        // The Context overload checks granted permissions; the Activity overload checks the rationale
        if (PermissionUtils.hasSelfPermissions((Context) target, PERMISSION_PHONESTATE)) {
            target.phoneState();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PHONESTATE)) {
                target.showRationale(new ReadActivityPhoneStatePermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_PHONESTATE, REQUEST_PHONESTATE);
            }
        }
    }

    static void onRequestPermissionsResult(ReadActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PHONESTATE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // A denial after which the system no longer offers a rationale means the user
                    // chose not to be asked again, hence neverAsk rather than permissionDenied.
                    target.phoneState();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PHONESTATE)) {
                    target.neverAsk();
                } else {
                    target.permissionDenied();
                }
                break;
            default:
                break;
        }
    }

    private static final class ReadActivityPhoneStatePermissionRequest implements PermissionRequest {
        /**
         * Weak so that a rationale dialog holding this request cannot keep a finished activity
         * alive; once the reference is cleared, proceed and cancel do nothing.
         */
        private final WeakReference<ReadActivity> weakTarget;

        private ReadActivityPhoneStatePermissionRequest(ReadActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            ReadActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_PHONESTATE, REQUEST_PHONESTATE);
        }

        @Override
        public void cancel() {
            ReadActivity target = weakTarget.get();
            if (target == null) return;
            target.permissionDenied();
        }
    }
}
