/*
 * Extends the SDK WebView to sort a touch gesture into a vertical drag or a tap, and reports each
 * one to an optional listener together with scroll changes. isSupportScroll turns true only when a
 * scroll change arrives while isInit is still false. isInit is set either by that first scroll
 * change or by a runnable that fires one second after the last vertical drag move. If the page has
 * not scrolled by then, isSupportScroll stays false. reset() cancels that runnable and clears both
 * flags so the next page is checked afresh.
 */
package com.raldazo.icartoon.view.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.tencent.smtt.sdk.WebView;

public class NewWebView extends WebView {
    private float startX, startY;
    private boolean isSupportScroll = false;
    private boolean isInit;
    private OnScrollChangeListener mOnScrollChangeListener;
    /**
     * Scaled system touch slop in pixels, used as the threshold for both drag and tap detection.
     */
    private int mTouchSlop;

    public NewWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVideoFullScreen(context, true);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void scrollBy(int x, int y) {
        super.scrollBy(x, y);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    public boolean isSupportScroll() {
        return isSupportScroll;
    }

    public void reset() {
        removeCallbacks(runnable);
        isInit = false;
        isSupportScroll = false;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (!isInit) {
            isSupportScroll = true;
            isInit = true;
        }
        if (mOnScrollChangeListener != null) {
            mOnScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();
                float offsetX = moveX - startX;
                float offsetY = moveY - startY;
                //判断是否上下滑动
                if (Math.abs(offsetY) >= mTouchSlop && Math.abs(offsetY) > Math.abs(offsetX)) {
                    // Reached when the vertical offset from the down point is at least the slop
                    // and larger than the horizontal offset. For example, with a slop of 8, dy 10
                    // and dx 3 qualify, but dy 10 and dx 12 do not.
                    if (mOnScrollChangeListener != null) {
                        mOnScrollChangeListener.onScroll();
                        // Each qualifying move posts the runnable again, so isInit is set one
                        // second after the last such move. No runnable is posted when there is no
                        // listener.
                        if (!isInit) {
                            removeCallbacks(runnable);
                            postDelayed(runnable, 1000);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveX = ev.getX();
                moveY = ev.getY();
                offsetX = moveX - startX;
                offsetY = moveY - startY;
                // A tap needs both offsets below the slop. The offsets are measured from the down
                // point, so a drag that ends near where it started counts as a click, and so does
                // a cancel.
                if (Math.abs(offsetX) < mTouchSlop && Math.abs(offsetY) < mTouchSlop) {
                    if (mOnScrollChangeListener != null) {
                        mOnScrollChangeListener.onClick();
                    }
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            isInit = true;
        }
    };

    public void setOnNewScrollChangeListener(OnScrollChangeListener mOnScrollChangeListener) {
        this.mOnScrollChangeListener = mOnScrollChangeListener;
    }

    public interface OnScrollChangeListener {
        void onScrollChanged(int left, int top, int oldLeft, int oldTop);

        void onScroll();

        void onClick();
    }
}
