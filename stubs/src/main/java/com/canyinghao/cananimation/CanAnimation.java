// Stand-in for cananimation's CanAnimation (library not served): ready-made view animations.
package com.canyinghao.cananimation;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

public class CanAnimation {

    /** Grows the view to 1.5 times its size around its centre while it fades out (300 ms). */
    public static Animation animSmall2Big() {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(1f, 1.5f, 1f, 1.5f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(1f, 0f));
        set.setDuration(300);
        set.setFillAfter(true);
        return set;
    }
}
