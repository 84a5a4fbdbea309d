package com.raldazo.icartoon.view.imagepicker;

import android.app.Activity;
import android.widget.ImageView;

/** Shows a local image file in an image view. */
public interface ImageLoader {
    /** width/height: the size to decode at (0 for the view's size). */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
