/*
 * Runs DetailActivity's storage-write action behind the WRITE_EXTERNAL_STORAGE runtime permission.
 * If the permission is held, the action runs at once. If a rationale is due, the activity gets a
 * request object to proceed or cancel; otherwise the system prompt is shown. The prompt's answer
 * arrives through onRequestPermissionsResult, which runs the action, reports the denial, or calls
 * neverAsk.
 */
package com.raldazo.icartoon.ui.detail;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class DetailActivityPermissionsDispatcher {
    /**
     * The activity must pass this same code back to onRequestPermissionsResult, or the answer is
     * ignored.
     */
    private static final int REQUEST_WRITESTORAGE = 3;
    private static final String[] PERMISSION_WRITESTORAGE = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    private DetailActivityPermissionsDispatcher() {
    }

    static void writeStorageWithPermissionCheck(DetailActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_WRITESTORAGE)) {
            target.writeStorage();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_WRITESTORAGE)) {
            target.showRationale(new DetailActivityWriteStoragePermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_WRITESTORAGE, REQUEST_WRITESTORAGE);
        }
    }

    static void onRequestPermissionsResult(DetailActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_WRITESTORAGE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.writeStorage();
                } else {
                    // After a denial, a rationale that is no longer due means the user chose not
                    // to be asked again, so neverAsk is called instead of permissionDenied.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_WRITESTORAGE)) {
                        target.neverAsk();
                    } else {
                        target.permissionDenied();
                    }
                }
                break;
            default:
                // Other request codes belong to other permission flows and are ignored here.
                break;
        }
    }

    private static final class DetailActivityWriteStoragePermissionRequest implements PermissionRequest {
        /**
         * A weak reference, so a pending rationale prompt does not keep a destroyed activity
         * alive; proceed and cancel do nothing once the activity is gone.
         */
        private final WeakReference<DetailActivity> weakTarget;

        private DetailActivityWriteStoragePermissionRequest(DetailActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            DetailActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_WRITESTORAGE, REQUEST_WRITESTORAGE);
        }

        @Override
        public void cancel() {
            DetailActivity target = weakTarget.get();
            if (target == null) return;
            target.permissionDenied();
        }
    }
}
