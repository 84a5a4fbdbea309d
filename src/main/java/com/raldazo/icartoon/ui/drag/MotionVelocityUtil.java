/*
 * Wraps a VelocityTracker with the display's fling limits. Feed each touch event to
 * acquireVelocityTracker and call computeCurrentVelocity before reading the X and Y speeds. Call
 * releaseVelocityTracker when the gesture ends; the next event then obtains a fresh tracker.
 */
package com.raldazo.icartoon.ui.drag;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Tracks the fling speed of a drag, in pixels per second.
 */
public class MotionVelocityUtil {

    private VelocityTracker mVelocityTracker;
    private final int mMaxVelocity;
    private final int mMinVelocity;

    public MotionVelocityUtil(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mMaxVelocity = configuration.getScaledMaximumFlingVelocity();
        mMinVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    /**
     * The scaled minimum fling speed, for callers to compare a computed speed against.
     */
    public int getMinVelocity() {
        return mMinVelocity;
    }

    public void acquireVelocityTracker(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    public void computeCurrentVelocity() {
        if (mVelocityTracker != null) {
            // 1000 makes the units pixels per second, and each axis is clamped to the scaled
            // maximum fling speed.
            mVelocityTracker.computeCurrentVelocity(1000, mMaxVelocity);
        }
    }

    /**
     * Returns 0 before the first event and after release.
     */
    public float getXVelocity() {
        return mVelocityTracker == null ? 0 : mVelocityTracker.getXVelocity();
    }

    public float getYVelocity() {
        return mVelocityTracker == null ? 0 : mVelocityTracker.getYVelocity();
    }

    public void releaseVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.clear();
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
}
