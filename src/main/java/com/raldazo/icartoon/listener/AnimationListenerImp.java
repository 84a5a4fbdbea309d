package com.raldazo.icartoon.listener;

import android.view.animation.Animation;

/**
 * Every callback is left empty, so a subclass overrides only the animation events it needs.
 */
public class AnimationListenerImp implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
