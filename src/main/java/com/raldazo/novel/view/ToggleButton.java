/*
 * Draws an on/off switch whose whole look comes from one float, mProgress, which runs from 0 (off)
 * to 1 (on). A tap flips mIsOn at once, notifies the listener, and animates mProgress from its
 * current value toward the new end. onDraw blends the track colours and places the thumb from that
 * value. setOn jumps straight to an end without notifying and cancels any running animation first.
 */
package com.raldazo.novel.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.raldazo.icartoon.R;

/**
 * 开关按钮：圆角轨道加圆形滑块，点击切换并以动画移动滑块，用户切换时回调
 * {@link OnSwitchStateChangeListener}；{@link #setOn(boolean)} 只改状态不回调。
 * 属性：toggleOn 初始状态，renderingColor 打开时的轨道色，foregroundColor 关闭时的轨道色，
 * thumbRenderingColor 滑块颜色，strokeWidths 关闭时轨道描边宽度。
 */
public class ToggleButton extends View implements View.OnClickListener {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mOnColor = Color.parseColor("#FF8200");
    private int mOffColor = Color.parseColor("#E5E5E5");
    private int mThumbColor = Color.WHITE;
    /**
     * Width of the off-track border and of the thumb outline. It defaults to one density unit
     * (1dp) unless strokeWidths is set.
     */
    private float mStrokeWidth;
    private boolean mIsOn;
    private float mProgress;//0 关，1 开，动画中间值
    private ValueAnimator mAnimator;
    private OnSwitchStateChangeListener mListener;

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mStrokeWidth = getResources().getDisplayMetrics().density;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ToggleButton);
            mIsOn = a.getBoolean(R.styleable.ToggleButton_toggleOn, false);
            mOnColor = a.getColor(R.styleable.ToggleButton_renderingColor, mOnColor);
            mOffColor = a.getColor(R.styleable.ToggleButton_foregroundColor, mOffColor);
            mThumbColor = a.getColor(R.styleable.ToggleButton_thumbRenderingColor, mThumbColor);
            mStrokeWidth = a.getDimension(R.styleable.ToggleButton_strokeWidths, mStrokeWidth);
            a.recycle();
        }
        // Starts at the resting end so the first frame matches the initial state without
        // animating.
        mProgress = mIsOn ? 1 : 0;
        setOnClickListener(this);
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        mListener = listener;
    }

    /**
     * 设置状态，不回调监听
     */
    public void setOn(boolean on) {
        // Cancelling first stops a running tap animation from overwriting mProgress after this
        // jump.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mIsOn = on;
        mProgress = on ? 1 : 0;
        invalidate();
    }

    @Override
    public void onClick(View v) {
        mIsOn = !mIsOn;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Starting from the current mProgress, not from 0 or 1, lets a second tap during the
        // animation reverse smoothly, for example from 0.4 back to 0.
        mAnimator = ValueAnimator.ofFloat(mProgress, mIsOn ? 1 : 0);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
        // The listener fires as soon as the tap flips the state, before the thumb finishes moving.
        if (mListener != null) {
            mListener.onStateSwitched(this, mIsOn);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 50dp by 30dp plus padding, and resolveSize lets an exact or smaller parent size
        // win.
        int width = resolveSize((int) (50 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (30 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Padding can leave no room, and skipping the draw avoids negative radii.
        if (width <= 0 || height <= 0) {
            return;
        }
        float radius = height / 2f;
        // 轨道：关闭时为描边轨道，打开过程中由滑块一侧铺开打开色
        mRect.set(left, top, left + width, top + height);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mOffColor);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        float inset = mStrokeWidth;
        // While not fully on, a white rounded rect inset by the stroke width covers the off colour
        // and leaves only an off-coloured border. It shrinks around its centre by 1 - mProgress,
        // so it is half size at 0.5 and gone at 1.
        if (mProgress < 1) {
            mRect.set(left + inset, top + inset, left + width - inset, top + height - inset);
            mPaint.setColor(Color.WHITE);
            float r = radius - inset;
            float scale = 1 - mProgress;
            float cx = mRect.centerX();
            float cy = mRect.centerY();
            mRect.set(cx - mRect.width() / 2 * scale, cy - mRect.height() / 2 * scale,
                    cx + mRect.width() / 2 * scale, cy + mRect.height() / 2 * scale);
            canvas.drawRoundRect(mRect, r * scale, r * scale, mPaint);
        }
        if (mProgress > 0) {
            mRect.set(left, top, left + width, top + height);
            mPaint.setColor(mOnColor);
            // The on colour fades in over the whole track with alpha 255 * mProgress, which is 127
            // at 0.5. The alpha is reset afterwards so the thumb is drawn opaque.
            mPaint.setAlpha((int) (255 * mProgress));
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
            mPaint.setAlpha(255);
        }
        // 滑块
        float thumbRadius = radius - inset;
        // The thumb centre slides from left + radius to left + width - radius. With a 100px width
        // and 60px height (radius 30) it moves from 30 to 70 and passes 50 at progress 0.5.
        float cx = left + radius + (width - 2 * radius) * mProgress;
        mPaint.setColor(mThumbColor);
        canvas.drawCircle(cx, top + radius, thumbRadius, mPaint);
        // Outlines the thumb with a faint black ring one stroke width wide.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(inset);
        mPaint.setColor(Color.argb(30, 0, 0, 0));
        canvas.drawCircle(cx, top + radius, thumbRadius, mPaint);
    }

    public interface OnSwitchStateChangeListener {
        void onStateSwitched(View view, boolean isOn);
    }
}
