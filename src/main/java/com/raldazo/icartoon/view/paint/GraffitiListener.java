package com.raldazo.icartoon.view.paint;

import android.graphics.Bitmap;

/** Events of a {@link GraffitiView}. */
public interface GraffitiListener {
    /** save(): the image with the drawing, and the drawing layer alone (may be null). */
    void onSaved(Bitmap bitmap, Bitmap drawing);

    void onError(int code, String msg);

    /** The view is laid out and ready to draw on. */
    void onReady();

    void onSelectedItem(GraffitiSelectableItem selectableItem, boolean selected);

    /** A touch with a shape or text pen on empty space at (x, y) in image pixels: make an item there. */
    void onCreateSelectableItem(GraffitiView.Pen pen, float x, float y);

    /** The finger left the item being drawn or moved. */
    void onActionUp(GraffitiSelectableItem selectableItem, float x, float y);
}
