// Stand-in for cananimation's CanFlipAnimation (library not served): turns a ViewAnimator to its
// next child with a card-flip (rotation around the vertical axis).
package com.canyinghao.cananimation;

import android.view.View;
import android.view.animation.Interpolator;
import android.widget.ViewAnimator;

public class CanFlipAnimation {

    public enum FlipDirection {
        LEFT_RIGHT,
        RIGHT_LEFT
    }

    /**
     * Flips times times, each flip lasting duration ms. cameraDistance (0 = default) sets how
     * deep the flip looks; interpolator may be null.
     */
    public static void flipRepeat(final int times, final ViewAnimator viewAnimator, final FlipDirection direction,
                                  final long duration, final Interpolator interpolator, final float cameraDistance) {
        if (times <= 0 || viewAnimator == null || viewAnimator.getChildCount() < 2) {
            return;
        }
        final float sign = direction == FlipDirection.LEFT_RIGHT ? 1f : -1f;
        final View out = viewAnimator.getCurrentView();
        if (cameraDistance > 0) {
            out.setCameraDistance(cameraDistance);
        }
        out.animate().rotationY(90f * sign).setDuration(duration / 2).setInterpolator(interpolator)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        out.setRotationY(0f);
                        viewAnimator.showNext();
                        View in = viewAnimator.getCurrentView();
                        if (cameraDistance > 0) {
                            in.setCameraDistance(cameraDistance);
                        }
                        in.setRotationY(-90f * sign);
                        in.animate().rotationY(0f).setDuration(duration / 2).setInterpolator(interpolator)
                                .withEndAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        flipRepeat(times - 1, viewAnimator, direction, duration, interpolator, cameraDistance);
                                    }
                                }).start();
                    }
                }).start();
    }
}
