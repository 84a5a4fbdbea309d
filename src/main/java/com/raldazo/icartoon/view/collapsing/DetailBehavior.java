/*
 * Moves and updates a DetailHint from its CoordinatorLayout siblings, and reacts only once the
 * hint has a toolbar. Overlapping snackbars shift the hint up by their height. App bar scrolling
 * is compared with a threshold of twice a minimum height. The result goes to onMove as 0 (no
 * change), 1 (show the title) or 2 (fade it out).
 */
package com.raldazo.icartoon.view.collapsing;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

public class DetailBehavior extends CoordinatorLayout.Behavior<DetailHint>{
    /**
     * Last translation applied for snackbars; an unchanged target is skipped, so repeated
     * callbacks do no work.
     */
    private float mTranslationY;
    private boolean mIsAnimating;
    private Rect mTmpRect;

    public DetailBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, DetailHint child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout || dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, DetailHint child, View dependency) {
        // Without a toolbar from setToolBar or setDetailToolBar there is no title to fade, so
        // every change is ignored.
        if (!child.isStart()){
            return false;
        }
        if (dependency instanceof Snackbar.SnackbarLayout) {
            updateFabTranslationForSnackbar(parent, child, dependency);
        }else if (dependency instanceof AppBarLayout){
            AppBarLayout appBarLayout = (AppBarLayout) dependency;
            if (mTmpRect == null) {
                mTmpRect = new Rect();
            }
            final Rect rect = mTmpRect;
            ViewGroupUtils.getDescendantRect(parent, dependency, rect);

            final int minimumHeightForVisibleOverlappingContent =
                    getMinimumHeightForVisibleOverlappingContent(appBarLayout);
            final int fabVisibility = child.getTvVisibility();
            boolean extendedNotAnimating = fabVisibility == View.GONE && !child.isAnimating();
            boolean isOff = fabVisibility == View.VISIBLE && !child.isAnimating();
            // Example: an app bar minimum height of 56 px gives a threshold of 112, so a bottom
            // edge of 100 with the title GONE gives 1. The isAnimating checks keep a running fade
            // from being restarted.
            int type = 0;
            if (rect.bottom <= minimumHeightForVisibleOverlappingContent) {
                if (extendedNotAnimating) {
                    type = 1;
                }

            } else {
                // It's now higher than the minimum height, so we'll hide the title
                if (isOff) {
                    type = 2;
                }
            }

            child.onMove(rect.bottom,type);
        }

        // Returning false tells CoordinatorLayout that this callback did not resize or reposition
        // the hint.
        return false;
    }
    /**
     * Doubles the app bar's own minimum height, or else its last child's, or else returns 0; with
     * 0 the title only shows once the bar's bottom edge reaches 0.
     */
    private int getMinimumHeightForVisibleOverlappingContent(AppBarLayout appBarLayout) {

        int minHeight = ViewCompat.getMinimumHeight(appBarLayout);
        if (minHeight != 0) {
            // If this layout has a min height, use it (doubled)
            return minHeight * 2;
        }

        // Otherwise, we'll use twice the min height of our last child
        final int childCount = appBarLayout.getChildCount();
        final int lastChildMinHeight =
                childCount >= 1 ? ViewCompat.getMinimumHeight(appBarLayout.getChildAt(childCount - 1)) : 0;
        if (lastChildMinHeight != 0) {
            return lastChildMinHeight * 2;
        }

        // No min height set anywhere
        return 0;
    }
    private void updateFabTranslationForSnackbar(
            CoordinatorLayout parent, DetailHint fab, View snackbar) {
        final float targetTransY = getFabTranslationYForSnackbar(parent, fab);
        if (targetTransY != mTranslationY) {
            // Make sure that any current animation is cancelled
            ViewCompat.animate(fab).cancel();

            // Now update the translation Y
            if (Math.abs(targetTransY - mTranslationY) == (float) snackbar.getHeight()){
                // Example: a 120 px snackbar appearing moves the target from 0 to -120, a jump
                // equal to its height, so the move is animated. Intermediate targets while it
                // slides, such as -60, are set directly instead.
                ViewCompat.animate(fab)
                        .translationY(targetTransY)
                        .setInterpolator(
                                AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR)
                        .setListener(null);
            }else {
                ViewCompat.setTranslationY(fab, targetTransY);
            }
            mTranslationY = targetTransY;
        }
    }

    /**
     * The result is the most negative of 0 and each overlapping snackbar's translationY minus its
     * height, so it never pushes the hint downward.
     */
    private float getFabTranslationYForSnackbar(CoordinatorLayout parent, DetailHint fab) {
        float minOffset = 0;
        final List<View> dependencies = parent.getDependencies(fab);
        for (int i = 0, z = dependencies.size(); i < z; i++) {
            final View view = dependencies.get(i);
            if (view instanceof Snackbar.SnackbarLayout && parent.doViewsOverlap(fab, view)) {
                minOffset = Math.min(minOffset,
                        ViewCompat.getTranslationY(view) - view.getHeight());
            }
        }

        return minOffset;
    }

}
