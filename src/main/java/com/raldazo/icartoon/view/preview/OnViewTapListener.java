package com.raldazo.icartoon.view.preview;

import android.view.View;

/** A single tap on a zoomable image view, at (x, y) in the view. */
public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
