/*
 * Positions the scrolling child below the app bar and records whether the app bar is at or below
 * its resting position. ScaleLayout checks this before it intercepts a vertical drag.
 */
package com.raldazo.icartoon.view.collapsing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class ScaleBottomBehavior extends AppBarLayout.ScrollingViewBehavior {
    private boolean isTop;


    public ScaleBottomBehavior() {
    }

    public ScaleBottomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // y >= 0 means the dependency has not been scrolled up.
        isTop = dependency.getY() >= 0;
        return super.onDependentViewChanged(parent, child, dependency);
    }

    public boolean isTop() {
        return isTop;
    }
}
