package com.raldazo.icartoon.view.preview;

/** A double tap on a zoomable image view. */
public interface OnDoubleClickListener {
    void onDoubleClick();
}
