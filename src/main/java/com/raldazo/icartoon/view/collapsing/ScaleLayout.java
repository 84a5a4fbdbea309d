/*
 * Stretches a header when the user drags down. The layout scrolls to a negative scrollY, and each
 * negative position enlarges the background image and cover to their default height plus the
 * overscroll and reports the offset to a ScaleRefreshView. Drag distance is damped more the
 * further the layout is pulled. Releasing a pulled header starts a 500 ms scroll back to 0, which
 * computeScroll plays frame by frame. setBgImage must be called before any downward drag, since
 * scrollTo and computeScroll read both views' FrameLayout.LayoutParams.
 */
package com.raldazo.icartoon.view.collapsing;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import com.google.android.material.appbar.AppBarLayout;

public class ScaleLayout extends FrameLayout {
    /**
     * Separate scrollers let ACTION_DOWN abort the fling and the return animation independently.
     */
    private OverScroller mScroller;

    private OverScroller resetScroller;
    private OverScroller resetUpScroller;

    private VelocityTracker mVelocityTracker;
    private int mTouchSlop;
    private int mMinimumVelocity;
    private int mMaximumVelocity;
    /**
     * Shared by onInterceptTouchEvent and onTouchEvent; once set, move events scroll the layout
     * until the finger lifts or the gesture is cancelled.
     */
    private boolean mDragging;
    private float mLastX;
    private float mLastY;

    /**
     * 0 means no gesture is in progress; otherwise it holds one of the GESTURE_ constants from the
     * latest move. scrollTo passes whether it is non-zero to the refresh view.
     */
    private int CURRENT_GESTURE = 0;
    public static final int GESTURE_UP = 0X01;//上移
    public static final int GESTURE_DOWN = 0X03;//下移
    public static final int GESTURE_LEFT_RIGHT = 0X05;//左右移动

    private ScaleRefreshView scaleRefreshView;
    private AppBarLayout.ScrollingViewBehavior mInnerScrollBehavior;

    private View bgImage;
    private View coverBg;

    /**
     * Unstretched height, in pixels, of the background image and the cover.
     */
    private int bgImageDefHight;

    public void setmInnerScrollBehavior(AppBarLayout.ScrollingViewBehavior mInnerScrollBehavior) {
        this.mInnerScrollBehavior = mInnerScrollBehavior;
    }

    public void setBgImage(View bgImage, int bgImageDefHight, View coverBg) {
        this.bgImage = bgImage;
        this.bgImageDefHight = bgImageDefHight;
        this.coverBg = coverBg;
    }

    public void setScaleRefreshView(ScaleRefreshView scaleRefreshView) {
        this.scaleRefreshView = scaleRefreshView;
    }

    public ScaleLayout(Context context) {
        this(context, null);
    }

    public ScaleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // One scroller each for fling, return-to-rest and upward reset.
        mScroller = new OverScroller(context);
        resetScroller = new OverScroller(context);
        resetUpScroller = new OverScroller(context);
        // One tracker is kept for the view's lifetime and cleared at each down and up.
        mVelocityTracker = VelocityTracker.obtain();
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMaximumVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        mMinimumVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        Log.i("Behavior", "onInterceptTouchEvent");
        boolean isIntercept = false;
        float y = ev.getY();
        float x = ev.getX();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                CURRENT_GESTURE = 0;
                mLastY = y;
                mLastX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                // mLastY and mLastX are not updated here, so dy and dx are measured from
                // ACTION_DOWN and the slop check is against the total movement.
                float dy = y - mLastY;
                float dx = x - mLastX;
                int gesture = moveDirection(dx, dy);
                CURRENT_GESTURE = gesture;
                // Horizontal moves, and upward moves while the header is not pulled down, are left
                // to the children.
                if (gesture == GESTURE_LEFT_RIGHT || (gesture == GESTURE_UP && getScrollY() >= 0)) {
                    break;
                } else {
                    if (Math.abs(dy) > mTouchSlop) {
                        //  当顶部/底部滑动超过最小滑动距离才允许拦截
                        mDragging = true;
                        // Even past the slop, the drag is taken from the children only while the
                        // inner ScaleBottomBehavior reports isTop.
                        if (mInnerScrollBehavior instanceof ScaleBottomBehavior && ((ScaleBottomBehavior) mInnerScrollBehavior).isTop()) {
                            isIntercept = true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                CURRENT_GESTURE = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                CURRENT_GESTURE = 0;
                break;
        }
        return isIntercept ? isIntercept : super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean consume = false;
        mVelocityTracker.addMovement(ev);
        int action = ev.getAction();
        float y = ev.getY();
        float x = ev.getX();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                CURRENT_GESTURE = 0;
                // A touch catches the header mid-fling or mid-return, so the finger takes over
                // from the current position.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                if (!resetScroller.isFinished()) {
                    resetScroller.abortAnimation();
                }
                mVelocityTracker.clear();//清除速度计算，准备开始滚动事件
                mVelocityTracker.addMovement(ev);//传入另一个event，会影响速度
                // Consuming ACTION_DOWN makes the following move and up events come to this view.
                consume = true;
                mLastY = y;
                mLastX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = y - mLastY;
                float dx = x - mLastX;
                mLastY = y;
                mLastX = x;
                int gesture = moveDirection(dx, dy);
                CURRENT_GESTURE = gesture;
                if (gesture == GESTURE_LEFT_RIGHT) {
                    break;
                }
                // Here dy is per event, since mLastY was just updated.
                if (!mDragging && Math.abs(dy) > mTouchSlop) {
                    //  当滑动超过最小滑动距离才开始拖动
                    mDragging = true;
                }
                // Damping: ratio = 1 - |scrollY| / height - 0.3, floored at 0. Example: a height
                // of 1000 and scrollY -200 give 0.5, so a 10 px move down becomes scrollBy(0, -5).
                // From scrollY -700 on, the ratio is 0 and the header stops stretching. The int
                // cast drops results smaller than one pixel.
                float ratio = getRatio();
                if (ratio < 0) {
                    ratio = 0f;
                }
                int getY = getScrollY();
                int getHight = getMeasuredHeight();
                float scrollY = -dy * ratio;
                Log.i("move", "ratio=" + ratio + "getScrollY=" + getY + "getMeasuredHeight=" + getHight + "result=" + scrollY);
                if (mDragging) {//判定为拖动
                    scrollBy(0, (int) scrollY);
                    mLastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                CURRENT_GESTURE = 0;
                mDragging = false;
                //    当抬起手指时根据当前的滑动速度计算出滑动的位置距离初始位置的偏移量
                mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                int velocityY = (int) mVelocityTracker.getYVelocity();
                if (Math.abs(velocityY) > mMinimumVelocity && getScrollY() > 0) {
                    fling(-velocityY);
                }
                mVelocityTracker.clear();//清除速度计算
                int getYInfo = getScrollY();
                // A pulled-down header always springs back to 0 on release.
                if (getYInfo < 0) {
                    resetDownScroll();
                } else {
                    resetUpScroll();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                CURRENT_GESTURE = 0;
                mDragging = false;
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }

                break;
        }
        return consume || super.onTouchEvent(ev);
    }

    /**
     * Vertical wins only when |dy| is strictly larger than |dx|, so ties, including no movement at
     * all, count as GESTURE_LEFT_RIGHT.
     */
    private int moveDirection(float dx, float dy) {
        float absDx = Math.abs(dx);
        float absDy = Math.abs(dy);
        if (absDy > absDx) {
            if (dy > 0) {
                return GESTURE_DOWN;
            } else if (dy <= 0) {
                return GESTURE_UP;
            }
        }
        return GESTURE_LEFT_RIGHT;

    }

    /**
     * Flings between scroll positions 0 and bgImageDefHight; computeScroll applies the positions,
     * and scrollTo pins any above 0 back to 0.
     */
    public void fling(int velocity) { //速度
        mScroller.fling(0, getScrollY(),
                0, velocity,
                0, 0,
                0, bgImageDefHight);
        invalidate();
    }

    @Override
    public void scrollTo(int x, int y) {
        // Example: with a default height of 600 and y = -150, both views get a height of 750;
        // requestLayout runs only when the height changes.
        if (y < 0) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bgImage.getLayoutParams();
            int nowHight = bgImageDefHight - y;
            if (layoutParams.height != nowHight) {
                layoutParams.height = nowHight;
                bgImage.requestLayout();
            }

            FrameLayout.LayoutParams coverParams = (FrameLayout.LayoutParams) coverBg.getLayoutParams();
            if (coverParams.height != nowHight) {
                coverParams.height = nowHight;
                coverBg.requestLayout();
            }
            if (scaleRefreshView != null) {
                scaleRefreshView.updatePostion(CURRENT_GESTURE != 0, y, false);
            }
        }
        // Content is never scrolled upward: positive y is pinned to 0, and the super call is
        // skipped when the position would not change.
        if (y > 0) y = 0;

        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
    }

    /**
     * Starts at 0.7 when the header is not pulled and falls as the pull grows.
     */
    private float getRatio() {
        return 1 - Math.abs(getScrollY()) / (float) getMeasuredHeight() - 0.3f;
    }

    public void resetDownScroll() {
        if (!resetScroller.isFinished()) {
            resetScroller.abortAnimation();
        }
        // Scrolls by -scrollY over 500 ms, so it ends at exactly 0.
        if (getScrollY() < 0) {
            resetScroller.startScroll(0, getScrollY(),
                    0, -getScrollY(), 500);
            invalidate();
        }
    }

    public void resetUpScroll() {

    }

    @Override
    public void computeScroll() {
        // Each running scroller applies its position and invalidates to schedule the next frame,
        // until it finishes.
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            invalidate();
        }

        if (resetScroller.computeScrollOffset()) {

            scrollTo(0, resetScroller.getCurrY());

            // The resize is repeated here because scrollTo only resizes for negative y; the last
            // frame, at 0, restores the default height.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bgImage.getLayoutParams();
            int nowHight = bgImageDefHight - resetScroller.getCurrY();
            if (layoutParams.height != nowHight) {
                layoutParams.height = nowHight;
                bgImage.requestLayout();
            }

            FrameLayout.LayoutParams coverParams = (FrameLayout.LayoutParams) coverBg.getLayoutParams();
            if (coverParams.height != nowHight) {
                coverParams.height = nowHight;
                coverBg.requestLayout();
            }

            // The third argument is true only on the frame that reaches 0, which marks the return
            // as finished.
            if (scaleRefreshView != null)
                scaleRefreshView.updatePostion(false, resetScroller.getCurrY(), resetScroller.getCurrY() == 0);

            invalidate();
        }
        if (resetUpScroller.computeScrollOffset()) {
            scrollTo(0, resetUpScroller.getCurrY());
            invalidate();
        }
    }
}
