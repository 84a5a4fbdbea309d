/*
 * Gates ReadDialogActivity.phoneState behind one runtime permission, using PermissionsDispatcher
 * helpers. phoneStateWithPermissionCheck runs the action at once if the permission is granted,
 * shows a rationale through showRationale when the system says one should be shown, and otherwise
 * asks the system directly. The activity must forward its permission results to
 * onRequestPermissionsResult, which runs phoneState on a grant and otherwise calls neverAsk or
 * permissionDenied, depending on whether a rationale is still allowed.
 */
package com.raldazo.icartoon.ui.read;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ReadDialogActivityPermissionsDispatcher {
    /**
     * Request code 13 ties the system's answer back to this request; onRequestPermissionsResult
     * ignores every other code.
     */
    private static final int REQUEST_PHONESTATE = 13;

    /**
     * The one permission checked and requested is write external storage.
     */
    private static final String[] PERMISSION_PHONESTATE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};


    private ReadDialogActivityPermissionsDispatcher() {
    }

    static void phoneStateWithPermissionCheck(ReadDialogActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PHONESTATE)) {
            target.phoneState();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PHONESTATE)) {
            target.showRationale(new ReadDialogActivityPhoneStatePermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_PHONESTATE, REQUEST_PHONESTATE);
        }
    }

    static void onRequestPermissionsResult(ReadDialogActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PHONESTATE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.phoneState();
                } else {
                    // A denial where no rationale may be shown is treated as the user having
                    // chosen not to be asked again.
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

    private static final class ReadDialogActivityPhoneStatePermissionRequest implements PermissionRequest {
        /**
         * Weak, so a rationale left open does not keep a finished activity alive; proceed and
         * cancel do nothing once the activity has been collected.
         */
        private final WeakReference<ReadDialogActivity> weakTarget;

        private ReadDialogActivityPhoneStatePermissionRequest(ReadDialogActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            ReadDialogActivity target = this.weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_PHONESTATE, REQUEST_PHONESTATE);

        }

        @Override
        public void cancel() {
            ReadDialogActivity target = this.weakTarget.get();
            if (target == null) return;

            target.permissionDenied();
        }
    }
}
