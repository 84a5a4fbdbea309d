/*
 * A ViewPager that advances one page per interval on the main thread while auto scrolling is on.
 * The next runnable moves to the following page and reposts itself, so one queued callback drives
 * the whole cycle. Every place that starts the cycle removes pending callbacks first, so only one
 * callback stays queued. A touch pauses the cycle from DOWN until UP or CANCEL, detaching from the
 * window stops it, and re-attaching resumes it if autoScroll is still set.
 */
package com.raldazo.icartoon.view.autopager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/** A pager that turns to the next page every few seconds, pausing while touched or hidden. */
public class AutoScrollViewPager extends ViewPager {
    private static final long DEFAULT_INTERVAL = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = DEFAULT_INTERVAL;
    /**
     * Changed only by startAutoScroll and stopAutoScroll; the runnable checks it, so a callback
     * that runs after stopping does nothing.
     */
    private boolean autoScroll;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // With one page or none there is nothing to turn, and the runnable does not repost, so
            // the cycle stays stopped until it is restarted.
            if (!autoScroll || adapter == null || adapter.getCount() <= 1) {
                return;
            }
            int item = getCurrentItem() + 1;
            // Past the last page it jumps back to 0 without animation; otherwise it animates.
            // Example: with 4 pages on page 3, item 4 >= 4 gives setCurrentItem(0, false).
            setCurrentItem(item >= adapter.getCount() ? 0 : item, item < adapter.getCount());
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes effect at the next posting; a callback already queued keeps its old delay.
     */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        autoScroll = true;
        handler.removeCallbacks(next);
        handler.postDelayed(next, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(next);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (autoScroll) {
            if (action == MotionEvent.ACTION_DOWN) {
                // A finger going down cancels the pending turn, so the page does not move under
                // the user.
                handler.removeCallbacks(next);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                handler.removeCallbacks(next);
                // After the gesture, the full interval starts again.
                handler.postDelayed(next, interval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the callback stops the cycle while the view is off screen; autoScroll stays set
        // so that attaching again resumes it.
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            handler.removeCallbacks(next);
            handler.postDelayed(next, interval);
        }
    }
}
