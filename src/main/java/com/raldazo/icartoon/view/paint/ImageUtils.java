/*
 * Registers an already-written JPEG with the device's media store, so gallery apps can list it.
 */
package com.raldazo.icartoon.view.paint;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.provider.MediaStore;

import java.io.File;

/** Image file helpers of the editor. */
public class ImageUtils {

    /** Tells the gallery of a JPEG just saved at path. */
    public static void addImage(ContentResolver cr, String path) {
        File file = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, file.getName());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.DATA, path);
        // The size is read from the file on disk, and File.length gives 0 if the file is missing.
        values.put(MediaStore.Images.Media.SIZE, file.length());
        try {
            // A failed insert is only printed and the returned row is dropped, so callers learn
            // nothing of the outcome.
            cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
