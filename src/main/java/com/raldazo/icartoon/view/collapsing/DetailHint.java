/*
 * Shows and hides a toolbar title and an optional header background as the app bar collapses,
 * fading each over 500 ms. A toolbar must be attached first; attaching hides both views and makes
 * isStart true, which DetailBehavior needs before it calls onMove. Type 1 fades the views in and
 * clears isExpanded, and type 2 fades them out and sets it. A DetailActivity given through
 * setDetailToolBar is also told to show or hide its chapter header. mIsAnimating stays true while
 * a fade runs, so the behavior does not start another.
 */
package com.raldazo.icartoon.view.collapsing;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.ui.detail.DetailActivity;
import com.raldazo.icartoon.view.toolbar.MToolbar;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class DetailHint extends FrameLayout{
    private View ivHeaderBg;
    /**
     * Set false when the title fades in and true when it fades out; left unchanged while
     * animations are forbidden.
     */
    private boolean isExpanded = true;
    /**
     * Cleared by forbidAnimate; after that the views switch visibility at once, and no fade, flag
     * change or activity callback runs.
     */
    private boolean animateEnable = true;
    private MToolbar toolBar;
    private BaseActivity activity;
    public void setIvHeaderBg(View ivHeaderBg) {
        this.ivHeaderBg = ivHeaderBg;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public boolean isStart(){
        return  toolBar != null;
    }
    public void setToolBar(MyToolBar layout){
        toolBar = layout;
        layout.getTitleTextView().setVisibility(View.GONE);
        if (ivHeaderBg != null){
            ivHeaderBg.setVisibility(GONE);
        }
    }
    public void setDetailToolBar(BaseActivity activity,MToolbar layout){
        toolBar = layout;
        layout.getTitleTextView().setVisibility(View.GONE);
        this.activity = activity;
        if (ivHeaderBg != null){
            ivHeaderBg.setVisibility(GONE);
        }
    }

    public DetailHint(Context context) {
        super(context);
    }

    public DetailHint(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailHint(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * y is not used, and any type other than 1 or 2 does nothing.
     */
    public void onMove(int y,int type){
        if (type == 1){
            animateIn();
        }else if (type == 2){
            animateOut();
        }
    }
    /**
     * Reports VISIBLE while no toolbar is attached.
     */
    public int getTvVisibility(){
        int visibility = View.VISIBLE;
        if (toolBar != null){
            visibility = toolBar.getTitleTextView().getVisibility();
        }
        return visibility;
    }

    private  boolean mIsAnimating;
    public boolean isAnimating(){
        return mIsAnimating;
    }

    private void animateOut() {
        // The title is made visible first so that the fade from alpha 1 can be seen; with
        // animations forbidden it is hidden at once instead.
        toolBar.getTitleTextView().setVisibility(animateEnable ? View.VISIBLE : GONE);
        if (ivHeaderBg != null){
            ivHeaderBg.setVisibility(animateEnable ? VISIBLE : GONE);
        }
        if (!animateEnable){
            return;
        }
        ValueAnimator anim = ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofFloat("fraction", 1,0));
        anim.setDuration(500);
        isExpanded = true;
        if (activity != null && activity instanceof DetailActivity){
            ((DetailActivity) activity).showSpreadChapter(false);
        }
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (Float)animation.getAnimatedValue("fraction");
                toolBar.getTitleTextView().setAlpha(fraction);
                if (ivHeaderBg != null){
                    ivHeaderBg.setAlpha(fraction);
                }

                // The views become GONE and mIsAnimating clears only on the final frame, when the
                // value reaches 0.
                if (fraction <= 0){
                    mIsAnimating = false;
                    toolBar.getTitleTextView().setVisibility(GONE);
                    if (ivHeaderBg != null){
                        ivHeaderBg.setVisibility(GONE);
                    }

                }
            }
        });
        // Set before start; it stays true until the last frame clears it.
        mIsAnimating = true;
        anim.start();
    }

    private void animateIn() {
        // Visibility is set before animating so that the fade up from alpha 0 is drawn; with
        // animations forbidden the views simply become visible.
        toolBar.getTitleTextView().setVisibility(View.VISIBLE);
        if (ivHeaderBg != null){
            ivHeaderBg.setVisibility(VISIBLE);
        }
        if (!animateEnable){
            return;
        }
        ValueAnimator anim = ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofFloat("fraction", 0,1));
        anim.setDuration(500);
        isExpanded = false;
        // The chapter header is shown only when the activity's isDispChapterHead flag is set.
        if (activity != null && activity instanceof DetailActivity && ((DetailActivity) activity).isDispChapterHead){
            ((DetailActivity) activity).showSpreadChapter(true);
        }
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (Float)animation.getAnimatedValue("fraction");
                toolBar.getTitleTextView().setAlpha(fraction);
                if (ivHeaderBg != null){
                    ivHeaderBg.setAlpha(fraction);
                }

                if (fraction >= 1){
                    mIsAnimating = false;
                    toolBar.getTitleTextView().setVisibility(View.VISIBLE);
                    if (ivHeaderBg != null){
                        ivHeaderBg.setVisibility(VISIBLE);
                    }

                }
            }
        });
        mIsAnimating = true;
        anim.start();

    }

    /**
     * No method sets animateEnable back to true.
     */
    public void forbidAnimate(){
        animateEnable = false;
    }
}
