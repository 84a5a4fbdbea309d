package com.raldazo.icartoon.view.imagepicker;

import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.widget.TextView;

import java.io.IOException;

/** Small helpers of the image picker. */
public class ImagePickerUtils {

    /**
     * Shows the selection order on a check view: the number when order > 0 (selected), nothing
     * otherwise. Returns whether the image is selected.
     */
    public static boolean setViewChecked(TextView view, int order) {
        boolean checked = order > 0;
        view.setSelected(checked);
        view.setText(checked ? String.valueOf(order) : "");
        return checked;
    }

    /** Whether the image, as it is to be seen (EXIF rotation applied), is taller than wide. */
    public static boolean isPortrait(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int w = options.outWidth;
        int h = options.outHeight;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270
                    || orientation == ExifInterface.ORIENTATION_TRANSPOSE || orientation == ExifInterface.ORIENTATION_TRANSVERSE) {
                int t = w;
                w = h;
                h = t;
            }
        } catch (IOException | RuntimeException ignored) {
            // no EXIF: the stored size counts
        }
        return h > w;
    }
}
