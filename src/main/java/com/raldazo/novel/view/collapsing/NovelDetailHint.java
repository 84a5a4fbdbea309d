/*
 * Fades a toolbar's title in and out, driven by NovelDetailBehavior as the app bar scrolls. A
 * toolbar must first be set through setToolBar or setDetailToolBar, which also hides the title;
 * until then isStart is false and the behavior sends nothing. onMove starts a 500 ms alpha fade
 * and marks mIsAnimating until the fade reaches its end value. When the stored activity is a
 * DetailActivity, it is also told whether to show its spread chapter view.
 */
package com.raldazo.novel.view.collapsing;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.ui.detail.DetailActivity;
import com.raldazo.novel.view.toolbar.NovelMyToolBar;

public class NovelDetailHint extends FrameLayout {
    /**
     * Set true when a fade out starts and false when a fade in starts; it only changes while
     * animation is enabled.
     */
    private boolean isExpanded = true;
    private NovelMyToolBar toolBar;
    /**
     * Set just before a fade starts and cleared by the update listener once the final value
     * arrives; the behavior reads it so fades don't overlap.
     */
    private boolean mIsAnimating;
    /**
     * Set only by setDetailToolBar; otherwise null, and no activity is told about fades.
     */
    private BaseActivity activity;
    private boolean animateEnable = true;
    public NovelDetailHint(Context context) {
        super(context);
    }

    public NovelDetailHint(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NovelDetailHint(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public boolean isStart(){
        return toolBar!=null;
    }

    public void setToolBar(NovelMyToolBar toolBar) {
        this.toolBar=toolBar;
        // The title starts hidden, in line with isExpanded starting true.
        this.toolBar.getTitleTextView().setVisibility(GONE);
    }

    public void setDetailToolBar(BaseActivity activity,NovelMyToolBar toolBar) {
        this.toolBar=toolBar;
        this.toolBar.getTitleTextView().setVisibility(GONE);
        this.activity=activity;
    }

    /**
     * i is unused; state 1 fades the title in, 2 fades it out, and any other value does nothing.
     */
    public void onMove(int i,int state) {
        if (state ==1){
            animateIn();
        }else if (state ==2){
            animateOut();
        }
    }

    public int getTvVisibility() {
        if (toolBar!=null)
            return toolBar.getTitleTextView().getVisibility();
        // Without a toolbar this returns 0, the value of View.VISIBLE.
        return 0;
    }

    public boolean isAnimating(){
        return mIsAnimating;
    }

    private void animateOut(){
        // The title stays visible while it fades and is set GONE only at the end. With animation
        // forbidden it is hidden at once, and the method returns before isExpanded or the activity
        // is touched.
        toolBar.getTitleTextView().setVisibility(animateEnable ? VISIBLE : GONE);
        if (!animateEnable)
            return;
        ValueAnimator vaAnimator=ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofFloat("fraction",1.0f,0.0f));
        vaAnimator.setDuration(500);//动画时间500ms
        isExpanded=true;
        if (activity!=null&&activity instanceof DetailActivity){
            ((DetailActivity) activity).showSpreadChapter(false);
        }
        //监听方法
        vaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float value=(float)animator.getAnimatedValue("fraction");
                toolBar.getTitleTextView().setAlpha(value);
                // The last frame carries the end value 0, and only then is the title removed and
                // the flag cleared.
                if (value<=0){
                    mIsAnimating = false;
                    toolBar.getTitleTextView().setVisibility(GONE);
                }
            }
        });
        mIsAnimating = true;
        vaAnimator.start();
    }

    private void animateIn(){
        // Made visible first so the rising alpha can be seen. With animation forbidden it simply
        // shows, and isExpanded and the activity stay untouched.
        toolBar.getTitleTextView().setVisibility(VISIBLE);
        if (!animateEnable)
            return;
        ValueAnimator vaAnimator=ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofFloat("fraction",0.0f,1.0f));
        vaAnimator.setDuration(500);//动画时间500ms
        isExpanded=false;
        if (activity!=null&&activity instanceof DetailActivity){
            // The spread chapter view is shown only while the activity's isDispChapterHead is set.
            if (((DetailActivity) activity).isDispChapterHead){
                ((DetailActivity) activity).showSpreadChapter(true);
            }
        }
        //监听方法
        vaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float value=(float)animator.getAnimatedValue("fraction");
                toolBar.getTitleTextView().setAlpha(value);
                // The last frame carries the end value 1, and only then is the flag cleared.
                if (value>=1){
                    mIsAnimating = false;
                    toolBar.getTitleTextView().setVisibility(VISIBLE);
                }
            }
        });
        mIsAnimating = true;
        vaAnimator.start();
    }
    /**
     * This cannot be undone. Once it is called, later calls to animateIn and animateOut only show
     * or hide the title.
     */
    public void forbidAnimate(){
        animateEnable=false;
    }
}
