/*
 * A toggle drawn by hand: a rounded track whose color and a round thumb whose position both follow
 * fraction, a 0-to-1 value. A tap (ACTION_UP while enabled) runs toggle, which calls setOn to
 * animate fraction toward the new state and then tells the listener. setOn and setStatus change
 * the state from code without notifying anyone, the first with animation and the second at once.
 * onDraw reads fraction, the colors and the enabled flag on every frame, so each state change ends
 * in invalidate.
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
import android.view.MotionEvent;
import android.view.View;

import com.raldazo.icartoon.R;

/**
 * 开关：圆角轨道加圆形滑块，点击切换并通知监听
 */
public class PureSwitchView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectF = new RectF();

    //打开时轨道颜色
    private int foreColor;
    //关闭时轨道颜色
    private int tintColor;
    //滑块颜色
    private int thumbTintColor;
    //滑块与轨道的间隔
    private float strokeWidth;

    /**
     * Target state. It is set at the start of setOn, so isOn() already reports the new state while
     * the thumb is still moving.
     */
    private boolean isOn;
    //滑块位置 0关 1开
    private float fraction;
    /**
     * Only one animation runs at a time. setOn and setStatus cancel the previous one so two
     * animators never both write fraction.
     */
    private ValueAnimator animator;

    private OnSwitchStateChangeListener onSwitchStateChangeListener;

    public PureSwitchView(Context context) {
        this(context, null);
    }

    public PureSwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PureSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PureSwitchView);
        foreColor = a.getColor(R.styleable.PureSwitchView_foreColor, Color.parseColor("#FFC200"));
        tintColor = a.getColor(R.styleable.PureSwitchView_tintColor, Color.parseColor("#E5E5E5"));
        thumbTintColor = a.getColor(R.styleable.PureSwitchView_thumbTintColor, Color.WHITE);
        // Gap between the thumb edge and the track edge. The thumb radius is half the track height
        // minus this value, which defaults to 2dp.
        strokeWidth = a.getDimension(R.styleable.PureSwitchView_strokeWidth, 2 * density);
        isOn = a.getBoolean(R.styleable.PureSwitchView_isOn, false);
        a.recycle();
        // Start with the thumb already at its end, so an isOn set by attribute draws without
        // animating.
        fraction = isOn ? 1 : 0;
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 48x28dp, and resolveSize lets an exact or smaller parent spec win.
        int width = resolveSize((int) (48 * density), widthMeasureSpec);
        int height = resolveSize((int) (28 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // The track is a stadium whose corner radius is half its height. The thumb center runs
        // along the straight part, from left+radius to left+w-radius. Example: w=96 and h=56 give
        // radius 28, with cx moving from 28 at fraction 0 to 68 at fraction 1.
        float radius = h / 2;

        paint.setStyle(Paint.Style.FILL);
        // The track color slides from tintColor to foreColor together with the thumb, so
        // mid-animation shows an in-between color.
        paint.setColor(blend(tintColor, foreColor, fraction));
        rectF.set(left, top, left + w, top + h);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        float thumbRadius = radius - strokeWidth;
        float cx = left + radius + (w - 2 * radius) * fraction;
        // A disabled switch mixes 30% gray into the thumb.
        paint.setColor(isEnabled() ? thumbTintColor : blend(thumbTintColor, Color.GRAY, 0.3f));
        canvas.drawCircle(cx, top + radius, thumbRadius, paint);
    }

    /**
     * Linear per-channel mix of two ARGB colors, where f=0 gives from and f=1 gives to. Example:
     * red 0xE5 (229) to 0xFF (255) at f=0.5 gives 229+26*0.5=242, and the cast truncates any
     * fraction.
     */
    private static int blend(int from, int to, float f) {
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * f);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * f);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * f);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f);
        return Color.argb(a, r, g, b);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, returns false so the touch is not consumed and no toggle happens.
        if (!isEnabled()) {
            return false;
        }
        // Toggles on each release, while ACTION_CANCEL does not toggle. super still runs so click
        // listeners and pressed state work, and returning true keeps the rest of the gesture
        // coming here.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            toggle();
        }
        super.onTouchEvent(event);
        return true;
    }

    /**
     * 用户点击切换，通知监听
     */
    private void toggle() {
        // setOn starts the animation first, so the listener then reads the new isOn.
        setOn(!isOn);
        if (onSwitchStateChangeListener != null) {
            onSwitchStateChangeListener.onStateSwitched(this, isOn);
        }
    }

    /**
     * 带动画切换，不通知监听
     */
    public void setOn(boolean on) {
        this.isOn = on;
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the current fraction, so a tap mid-animation reverses from where the thumb
        // is rather than jumping.
        animator = ValueAnimator.ofFloat(fraction, on ? 1 : 0);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * 直接设置状态，无动画，不通知监听
     */
    public void setStatus(boolean on) {
        // Cancel first, or a running animator would overwrite fraction on its next frame.
        if (animator != null) {
            animator.cancel();
        }
        this.isOn = on;
        fraction = on ? 1 : 0;
        invalidate();
    }

    public boolean isOn() {
        return isOn;
    }

    /**
     * No invalidate here, so the new color shows on the next redraw.
     */
    public void setForeColor(int foreColor) {
        this.foreColor = foreColor;
    }

    public void setThumbTintColor(int thumbTintColor) {
        this.thumbTintColor = thumbTintColor;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Redraw so the thumb switches between its plain color and the gray-mixed one.
        invalidate();
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        this.onSwitchStateChangeListener = listener;
    }

    public interface OnSwitchStateChangeListener {
        void onStateSwitched(View view, boolean isOn);
    }
}
