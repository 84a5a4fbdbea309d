/*
 * A container that lets the user drag its content up or down to dismiss it. onInterceptTouchEvent
 * takes over a single-finger drag that is mostly vertical. onTouchEvent then moves every child by
 * the drag distance through setOffset, which also shrinks the children and fades the decor
 * background. On release past a quarter of the height the listener is told to close; otherwise
 * recover animates back to zero and reports when done.
 */
package com.raldazo.icartoon.view.other;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 图片预览容器：上下拖动时内容跟随并缩小、背景变淡，拖出足够距离松手即关闭，否则回弹
 */
public class SlideOutView extends FrameLayout {

    private final int touchSlop;
    private Drawable decorBackground;
    private LayoutScrollListener scrollListener;

    private float downX;
    private float downY;
    /**
     * True only between a taken-over vertical drag and its release, and onTouchEvent ignores
     * events at any other time.
     */
    private boolean isDragging;
    /**
     * Current vertical shift of the children in pixels, with the sign giving the direction.
     */
    private float offsetY;

    public SlideOutView(Context context) {
        this(context, null);
    }

    public SlideOutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideOutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 窗口背景，拖动时随距离变淡
     */
    public void setDecorBackground(Drawable decorBackground) {
        this.decorBackground = decorBackground;
    }

    public void setScrollListener(LayoutScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates, so the children's own translation and scale do not
                // change the measured distance.
                downX = ev.getRawX();
                downY = ev.getRawY();
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getPointerCount() > 1) {
                    // A second finger is left to the children, for example for pinch zoom.
                    return false;
                }
                float dx = ev.getRawX() - downX;
                float dy = ev.getRawY() - downY;
                // 只拦截以竖直方向为主的单指拖动，横向留给ViewPager
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx) * 2) {
                    isDragging = true;
                    // Reset the start point so the offset begins at zero when the drag is taken
                    // over, instead of jumping by the slop already moved.
                    downY = ev.getRawY();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isDragging) {
            // Without a taken-over drag, the container behaves as a plain FrameLayout.
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    break;
                }
                setOffset(event.getRawY() - downY);
                if (scrollListener != null) {
                    scrollListener.onLayoutScrolling(getScale());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                // Example: a height of 2000 closes when the release is more than 500px away. When
                // closing, the view keeps its offset, and what happens next is up to the listener.
                if (Math.abs(offsetY) > getHeight() / 4f) {
                    if (scrollListener != null) {
                        scrollListener.onLayoutClosed();
                    }
                } else {
                    recover();
                }
                break;
            default:
                break;
        }
        // Consumes every event of the drag, including the extra-finger moves skipped above.
        return true;
    }

    /**
     * 拖动比例对应的缩放 1 ~ 0.5
     */
    private float getScale() {
        int height = getHeight();
        if (height == 0) {
            return 1;
        }
        // Capped at 1, so the scale never drops below 0.5. Example: an offset of 500 with a height
        // of 2000 gives ratio 0.25 and scale 0.875.
        float ratio = Math.min(1, Math.abs(offsetY) / height);
        return 1 - ratio * 0.5f;
    }

    private void setOffset(float offset) {
        offsetY = offset;
        float scale = getScale();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationY(offset);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
        // Example: scale 0.875 gives 255*0.75, which truncates to 191.
        if (decorBackground != null) {
            // 缩放到0.5时背景完全透明
            decorBackground.setAlpha((int) (255 * Math.max(0, (scale - 0.5f) * 2)));
        }
    }

    /**
     * 回弹到原位
     */
    private void recover() {
        // Animates offsetY back to zero through setOffset, so the scale and background alpha
        // return along with it. onLayoutScrolling is not called during this animation.
        ValueAnimator animator = ValueAnimator.ofFloat(offsetY, 0);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (scrollListener != null) {
                    scrollListener.onLayoutScrollRecover();
                }
            }
        });
        animator.start();
    }

    public interface LayoutScrollListener {

        /**
         * 拖出足够距离后松手
         */
        void onLayoutClosed();

        /**
         * 拖动中，参数为当前缩放
         */
        void onLayoutScrolling(float scale);

        /**
         * 松手后回到原位
         */
        void onLayoutScrollRecover();
    }
}
