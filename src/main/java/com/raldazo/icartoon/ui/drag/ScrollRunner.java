/*
 * Drives a Scroller from 0,0 to dx,dy and posts itself on the carrier once per frame. Each frame
 * passes onMove the previous and current offsets, so the carrier can apply the difference. When
 * the scroll is over, isRunning turns false and onDone is called.
 */
package com.raldazo.icartoon.ui.drag;

import android.widget.Scroller;

/**
 * Scrolls a carrier by a distance over a duration, one posted frame at a time.
 */
public class ScrollRunner implements Runnable {

    private final Scroller mScroller;
    private final ICarrier mCarrier;
    private int mLastX, mLastY;
    private boolean isRunning;

    public ScrollRunner(ICarrier carrier) {
        mCarrier = carrier;
        mScroller = new Scroller(carrier.getContext());
    }

    public void start(int dx, int dy, int duration) {
        // Drops any frame still queued from an earlier scroll, so a restart leaves only one frame
        // loop queued. The last offsets go back to zero to match the origin given to startScroll.
        mCarrier.removeCallbacks(this);
        mLastX = 0;
        mLastY = 0;
        mScroller.startScroll(0, 0, dx, dy, duration);
        isRunning = true;
        mCarrier.post(this);
    }

    public boolean isRunning() {
        return isRunning;
    }

    @Override
    public void run() {
        if (mScroller.computeScrollOffset()) {
            int currentX = mScroller.getCurrX();
            int currentY = mScroller.getCurrY();
            mCarrier.onMove(mLastX, mLastY, currentX, currentY);
            mLastX = currentX;
            mLastY = currentY;
            mCarrier.post(this);
        } else {
            isRunning = false;
            mCarrier.onDone();
        }
    }
}
