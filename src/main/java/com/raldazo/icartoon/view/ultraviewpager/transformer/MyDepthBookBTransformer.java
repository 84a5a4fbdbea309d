package com.raldazo.icartoon.view.ultraviewpager.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Books on a shelf: side pages turn away around the Y axis and shrink, the centre page faces the
 * reader. The turn can be switched off (setNoRotationY) where 3D rotation draws badly.
 */
public class MyDepthBookBTransformer implements ViewPager.PageTransformer {
    private static final float MAX_ROTATION = 25f;
    private static final float MIN_SCALE = 0.8f;

    private boolean noRotationY;

    public void setNoRotationY(boolean noRotationY) {
        this.noRotationY = noRotationY;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        float clamped = Math.max(-1f, Math.min(1f, position));
        float scale = 1 - (1 - MIN_SCALE) * Math.abs(clamped);
        page.setPivotX(clamped < 0 ? page.getWidth() : 0);
        page.setPivotY(page.getHeight() / 2f);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setRotationY(noRotationY ? 0 : -MAX_ROTATION * clamped);
    }
}
