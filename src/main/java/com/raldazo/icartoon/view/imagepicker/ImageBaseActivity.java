/*
 * Base activity for image picker screens: it adds a permission check and a short toast helper, and
 * it stores the shared ImagePicker state in the same Bundle as the activity's own state.
 */
package com.raldazo.icartoon.view.imagepicker;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.raldazo.icartoon.base.SwipeBackActivity;

public class ImageBaseActivity extends SwipeBackActivity {


    public boolean checkPermission(String permission) {
        int result = ActivityCompat.checkSelfPermission(this, permission);
        // True only when the permission is already granted; nothing is requested here.
        return result == PackageManager.PERMISSION_GRANTED;
    }


    public void showToast(String errMsg) {
        // Uses the application context, so the toast does not hold on to this activity.
        Toast.makeText(getApplicationContext(), errMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads back the ImagePicker state that onSaveInstanceState wrote into this Bundle.
        ImagePicker.getInstance().restoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ImagePicker.getInstance().saveInstanceState(outState);
    }
}
