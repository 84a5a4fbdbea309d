/*
 * Holds one FastOutSlowInInterpolator that the collapsing behaviours share, so none of them builds
 * its own.
 */
package com.raldazo.icartoon.view.collapsing;

import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/** Shared interpolators of the collapsing behaviours. */
public class AnimationUtils {
    public static final Interpolator FAST_OUT_SLOW_IN_INTERPOLATOR = new FastOutSlowInInterpolator();
}
