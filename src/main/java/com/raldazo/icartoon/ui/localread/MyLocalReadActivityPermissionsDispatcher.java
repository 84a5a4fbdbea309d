/*
 * Runs the runtime check for the storage write permission for MyLocalReadActivity. When it is
 * already granted, storage() is called at once; otherwise the system is asked with request code 6.
 * The activity must forward onRequestPermissionsResult here so that a grant reaches storage(), and
 * results with other codes are ignored.
 */
package com.raldazo.icartoon.ui.localread;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MyLocalReadActivityPermissionsDispatcher {
    private static final int REQUEST_STORAGE = 6;

    private static final String[] PERMISSION_STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE"};

    private MyLocalReadActivityPermissionsDispatcher() {
    }

    static void storageWithPermissionCheck(MyLocalReadActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STORAGE)) {
            target.storage();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STORAGE)) {
            // When a rationale is due, the activity gets a request object whose proceed() asks
            // again.
            target.showRationale(new MyLocalReadActivityStoragePermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_STORAGE, REQUEST_STORAGE);
        }
    }

    static void onRequestPermissionsResult(MyLocalReadActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STORAGE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.storage();
                }
                break;
            default:
                break;
        }
    }

    private static final class MyLocalReadActivityStoragePermissionRequest implements PermissionRequest {
        /**
         * Weak, so a pending request does not keep a destroyed activity alive; proceed does
         * nothing once it is gone.
         */
        private final WeakReference<MyLocalReadActivity> weakTarget;

        private MyLocalReadActivityStoragePermissionRequest(MyLocalReadActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            MyLocalReadActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, PERMISSION_STORAGE, REQUEST_STORAGE);
        }

        @Override
        public void cancel() {
        }
    }
}
