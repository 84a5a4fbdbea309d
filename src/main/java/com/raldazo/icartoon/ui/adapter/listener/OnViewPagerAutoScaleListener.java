package com.raldazo.icartoon.ui.adapter.listener;

/**
 * Receives the scale at which a picture fits the pager; 1 when it could not be measured.
 */
public interface OnViewPagerAutoScaleListener {

    void onScale(float scale);
}
