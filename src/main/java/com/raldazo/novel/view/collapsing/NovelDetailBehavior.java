/*
 * Moves a NovelDetailHint out of the way of overlapping snackbars and, as the app bar scrolls,
 * decides when the hint's toolbar title should fade in or out. The coordinator calls
 * onDependentViewChanged whenever a snackbar or app bar changes. For app bars the decision goes to
 * the hint as a state code through onMove, and the hint runs the fade itself. Nothing happens
 * until the hint has been given a toolbar.
 */
package com.raldazo.novel.view.collapsing;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.raldazo.icartoon.view.collapsing.AnimationUtils;
import com.raldazo.icartoon.view.collapsing.ViewGroupUtils;

import java.util.List;

public class NovelDetailBehavior extends CoordinatorLayout.Behavior<NovelDetailHint> {
    /**
     * Last translation applied for snackbars. It starts at 0, meaning no snackbar, and is compared
     * with each new target so an unchanged position costs no work.
     */
    private float mTranslationY;
    /**
     * Scratch rect, created on first use and reused so scroll callbacks don't allocate.
     */
    private Rect mTmpRect;
    private boolean mIsAnimating;

    public NovelDetailBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, NovelDetailHint child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout || dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout coordinatorLayout, NovelDetailHint child, View dependency) {
        // Without a toolbar there is no title to fade, so every dependency change is ignored.
        if (!child.isStart())
            return false;
        if (dependency instanceof Snackbar.SnackbarLayout) {
            updateFabTranslationForSnackbar(coordinatorLayout, child, dependency);
        } else if (dependency instanceof AppBarLayout) {
            AppBarLayout appBarLayout = (AppBarLayout) dependency;
            if (mTmpRect == null) {
                mTmpRect = new Rect();
            }
            final Rect rect = mTmpRect;
            // Puts the app bar's bounds into coordinator coordinates, so rect.bottom is how far
            // down the coordinator the app bar currently reaches.
            ViewGroupUtils.getDescendantRect(coordinatorLayout, dependency, rect);
            int minHeight = getMinimumHeightForVisibleOverlappingContent(appBarLayout);
            // 0 means no change, 1 asks the hint to fade the title in and 2 to fade it out. The
            // visibility and isAnimating checks stop a state from being sent again while the title
            // is already there or a fade is running, since this runs on every scroll step.
            int state = 0;
            // Example: with an app bar minimum height of 56 px the threshold is 112, so once the
            // app bar's bottom edge is at or above 112 px the title fades in.
            if (rect.bottom <= minHeight) {
                if (child.getTvVisibility() == View.GONE&&!child.isAnimating()) {
                    state = 1;
                }
            } else {
                if (child.getTvVisibility() == View.VISIBLE&&!child.isAnimating()) {
                    state = 2;
                }
            }
            child.onMove(rect.bottom, state);
        }
        return false;
    }

    /**
     * Gives the threshold for the app bar's bottom edge. When neither the app bar nor its last
     * child has a minimum height it is 0, so the title appears only once the app bar is scrolled
     * fully above the coordinator top. topInset is 0 and adds nothing.
     */
    private int getMinimumHeightForVisibleOverlappingContent(AppBarLayout abl) {
        final int topInset = 0;
        final int minHeight = ViewCompat.getMinimumHeight(abl);
        if (minHeight != 0) {
            // If this layout has a min height, use it (doubled)
            return (minHeight * 2) + topInset;
        } else {
            // Otherwise, we'll use twice the min height of our last child
            final int childCount = abl.getChildCount();
            final int lastChildMinHeight = childCount >= 1
                    ? ViewCompat.getMinimumHeight(abl.getChildAt(childCount - 1))
                    : 0;
            if (lastChildMinHeight != 0) {
                return (lastChildMinHeight * 2) + topInset;
            }
        }
        // No min height set explicitly
        return 0;
    }

    private void updateFabTranslationForSnackbar(CoordinatorLayout parent, final NovelDetailHint fab,
                                                 final View snackbar) {
        final float targetTransY = getFabTranslationYForSnackbar(parent, fab);
        // When the target equals the last applied translation, nothing is cancelled or moved.
        if (targetTransY != mTranslationY) {
            // First, cancel any current animation
            final ViewPropertyAnimatorCompat anim = ViewCompat.animate(fab);
            anim.cancel();

            // Example: a 120 px snackbar at rest gives a target of -120 after a previous 0, a
            // difference of exactly 120, so the move is animated. A midway target such as -60
            // while the snackbar slides is applied directly, so the hint follows it frame by
            // frame.
            if (Math.abs(targetTransY - mTranslationY) == snackbar.getHeight()) {
                // If we're snapping to the _exact_ height of the Snackbar, we'll animate
                // it instead
                anim.translationY(targetTransY)
                        .setInterpolator(AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR)
                        .setListener(null);
            } else {
                // Now update the translation Y
                ViewCompat.setTranslationY(fab, targetTransY);
            }
            // Records the target even when animating, so the next call compares against where the
            // hint is headed, not where it is mid-animation.
            mTranslationY = targetTransY;
        }
    }

    /**
     * Returns the most negative value of translationY minus height over the snackbars that overlap
     * the hint. It starts at 0, so the result is never positive and is 0 when no snackbar
     * overlaps.
     */
    private float getFabTranslationYForSnackbar(CoordinatorLayout parent,
                                                NovelDetailHint fab) {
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
