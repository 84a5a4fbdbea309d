package com.raldazo.icartoon.ui.drag;

import android.graphics.drawable.Drawable;

/**
 * Settings of a floating ball: its size, icon, the screen corner it starts in and whether it hides
 * half behind the edge once it rests.
 */
public class FloatBallCfg {

    public Drawable mIcon;
    public int mSize;
    public Gravity mGravity;
    public boolean mHideHalfLater = true;

    public FloatBallCfg(int size, Drawable icon, Gravity gravity) {
        mSize = size;
        mIcon = icon;
        mGravity = gravity;
    }

    public void setHideHalfLater(boolean hideHalfLater) {
        mHideHalfLater = hideHalfLater;
    }

    /**
     * The start corner, as android.view.Gravity flags.
     */
    public enum Gravity {
        LEFT_TOP(android.view.Gravity.LEFT | android.view.Gravity.TOP),
        LEFT_CENTER(android.view.Gravity.LEFT | android.view.Gravity.CENTER),
        LEFT_BOTTOM(android.view.Gravity.LEFT | android.view.Gravity.BOTTOM),
        RIGHT_TOP(android.view.Gravity.RIGHT | android.view.Gravity.TOP),
        RIGHT_CENTER(android.view.Gravity.RIGHT | android.view.Gravity.CENTER),
        RIGHT_BOTTOM(android.view.Gravity.RIGHT | android.view.Gravity.BOTTOM);

        private final int mValue;

        Gravity(int value) {
            mValue = value;
        }

        public int getGravity() {
            return mValue;
        }
    }
}
