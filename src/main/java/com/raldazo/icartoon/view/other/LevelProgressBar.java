/*
 * Draws a horizontal bar as two rounded rectangles: a full-width track and a fill covering
 * drawLevel/max of it. setCurrentLevel jumps the fill straight to the level. setAnimMaxTime
 * animates drawLevel from 0 up to the level set before it, so the level must be set first. Either
 * call cancels a running animation.
 */
package com.raldazo.icartoon.view.other;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.raldazo.icartoon.R;

/**
 * 等级进度条：圆角底条上画当前进度，setAnimMaxTime时从0走到当前进度
 */
public class LevelProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectF = new RectF();

    private int progressBgColor;
    private int progressColor;
    private float progressHeight;

    /**
     * At zero or below, onDraw skips the fill.
     */
    private int max = 100;
    private int currentLevel;
    //当前绘制的进度
    private float drawLevel;
    private ValueAnimator animator;

    public LevelProgressBar(Context context) {
        this(context, null);
    }

    public LevelProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LevelProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LevelProgressBar);
        progressBgColor = a.getColor(R.styleable.LevelProgressBar_progressBgColor, Color.parseColor("#EEEEEE"));
        progressColor = a.getColor(R.styleable.LevelProgressBar_progressColor, Color.parseColor("#FFC200"));
        progressHeight = a.getDimension(R.styleable.LevelProgressBar_progressHeight, 6 * getResources().getDisplayMetrics().density);
        a.recycle();
        paint.setStyle(Paint.Style.FILL);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    /**
     * 目标进度，超过max按max画
     */
    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
        // Cancelling first stops an earlier animation from overwriting drawLevel later.
        if (animator != null) {
            animator.cancel();
        }
        drawLevel = currentLevel;
        invalidate();
    }

    /**
     * 以给定时长从0动画到当前进度，0为直接显示
     */
    public void setAnimMaxTime(int animMaxTime) {
        if (animator != null) {
            animator.cancel();
        }
        if (animMaxTime <= 0) {
            drawLevel = currentLevel;
            invalidate();
            return;
        }
        // Always starts from 0, even if a level is already shown; the decelerate interpolator
        // slows the fill near the end.
        animator = ValueAnimator.ofFloat(0, currentLevel);
        animator.setDuration(animMaxTime);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                drawLevel = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        if (right <= left) {
            return;
        }
        // Bar height is limited to the inner height and centred in it; a radius of half the height
        // gives round ends.
        float height = Math.min(progressHeight, getHeight() - getPaddingTop() - getPaddingBottom());
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - height) / 2;
        float radius = height / 2;

        paint.setColor(progressBgColor);
        rectF.set(left, top, right, top + height);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        if (max <= 0 || drawLevel <= 0) {
            return;
        }
        // E.g. level 30 of max 100 on a 400 px track fills 120 px; levels above max fill the whole
        // track.
        float ratio = Math.min(1f, drawLevel / max);
        paint.setColor(progressColor);
        rectF.set(left, top, left + (right - left) * ratio, top + height);
        canvas.drawRoundRect(rectF, radius, radius, paint);
    }
}
