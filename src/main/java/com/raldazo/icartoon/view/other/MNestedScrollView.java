package com.raldazo.icartoon.view.other;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * NestedScrollView that reports scroll state changes (idle, touch scroll, fling).
 */
public class MNestedScrollView extends NestedScrollView {
    private static final boolean DEBUG = false;

    private static final int MSG_SCROLL = 1;
    /**
     * Interval between the scrollY samples compared to detect that scrolling has stopped.
     */
    private static final int CHECK_SCROLL_STOP_DELAY_MILLIS = 80;

    private boolean mIsTouched = false;
    private int mScrollState = OnScrollListener.SCROLL_STATE_IDLE;

    private OnScrollListener mOnScrollListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {

        // Sentinel that no real scrollY matches, so the first check after a reset always queues
        // one more check before idle can be reported.
        private int mLastY = Integer.MIN_VALUE;

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_SCROLL) {
                int y = getScrollY();
                log("handleMessage, lastY = " + mLastY + ", y = " + y);
                // Idle is reported only when no finger is down and scrollY is unchanged since the
                // previous check; otherwise y is stored and another check is queued, so a fling
                // ends about 80 ms after its last movement.
                if (!mIsTouched && mLastY == y) {
                    mLastY = Integer.MIN_VALUE;
                    setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
                } else {
                    mLastY = y;
                    restartCheckStopTiming();
                }
                return true;
            }
            return false;
        }
    });

    public MNestedScrollView(Context context) {
        super(context);
    }

    public MNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void restartCheckStopTiming() {
        // Only one check is ever pending; each call pushes the idle decision back a full 80 ms.
        mHandler.removeMessages(MSG_SCROLL);
        mHandler.sendEmptyMessageDelayed(MSG_SCROLL, CHECK_SCROLL_STOP_DELAY_MILLIS);
    }

    public void setOnScrollListener(OnScrollListener l) {
        mOnScrollListener = l;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // ACTION_DOWN is caught in the intercept pass, which also runs for touches that land on a
        // child. Up and cancel are caught in onTouchEvent.
        handleDownEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        handleUpEvent(ev);
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // 滚动中在触摸中判定为触摸拖动，非触摸中判定为惯性滚动
        if (mIsTouched) {
            setScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        } else {
            setScrollState(OnScrollListener.SCROLL_STATE_FLING);
            // Only fling steps restart the stop check here; while touching, the check is restarted
            // on finger lift instead.
            restartCheckStopTiming();
        }

        // 监听滚动
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(this, mIsTouched, l, t, oldl, oldt);
        }
    }


    private void handleDownEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mIsTouched = true;
        }
    }

    private void handleUpEvent(MotionEvent ev) {
        final int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mIsTouched = false;
            restartCheckStopTiming();
        }
    }

    private void setScrollState(int s) {
        // The listener hears only real transitions; the FLING set on every scroll step is reported
        // once.
        if (mScrollState != s) {
            mScrollState = s;
            if (mOnScrollListener != null) {
                mOnScrollListener.onScrollStateChanged(this, s);
            }
        }
    }

    private void log(String s) {
    }

    public interface OnScrollListener {
        /**
         * The view is not scrolling.
         */
        int SCROLL_STATE_IDLE = 0;

        /**
         * The user is scrolling using touch, and their finger is still on the view.
         */
        int SCROLL_STATE_TOUCH_SCROLL = 1;

        /**
         * The view keeps scrolling after the finger has been lifted.
         */
        int SCROLL_STATE_FLING = 2;

        /**
         * This method will be invoked when the current scroll state has changed.
         *
         * @param view        The view whose scroll state is being reported.
         * @param scrollState The current scroll state. One of {@link #SCROLL_STATE_IDLE},
         *                    {@link #SCROLL_STATE_TOUCH_SCROLL} or {@link #SCROLL_STATE_FLING}.
         */
        void onScrollStateChanged(MNestedScrollView view, int scrollState);

        /**
         * Callback method to be invoked when the view has been scrolled.
         *
         * @param view      The view whose scroll is being reported.
         * @param isTouched Is touched ?
         * @param l         The current horizontal scroll origin.
         * @param t         The current vertical scroll origin.
         * @param oldl      Previous horizontal scroll origin.
         * @param oldt      Previous vertical scroll origin.
         */
        void onScroll(MNestedScrollView view, boolean isTouched, int l, int t, int oldl, int oldt);
    }
}
