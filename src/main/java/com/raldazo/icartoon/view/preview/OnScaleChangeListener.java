package com.raldazo.icartoon.view.preview;

/** The zoom of an image view changed by scaleFactor around (focusX, focusY). */
public interface OnScaleChangeListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
