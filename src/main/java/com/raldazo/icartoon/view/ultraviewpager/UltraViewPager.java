/*
 * Wraps an UltraViewPagerView in a FrameLayout and adds an endless loop, timed page turns and an
 * optional dot indicator on top. setAdapter wraps the caller's adapter in an
 * UltraViewPagerAdapter, which repeats the pages when looping, and puts the pager on a middle
 * copy. Public positions are real page numbers, converted to and from the pager's raw positions.
 * One Runnable on the main-thread Handler turns the pages, and the autoScrollRunning flag keeps at
 * most one post pending. Touches, window attach and window focus stop and restart it. When
 * present, the indicator is the pager's page listener and forwards events to the caller's
 * listener.
 */
package com.raldazo.icartoon.view.ultraviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A banner pager: pages can loop endlessly, turn by themselves every few seconds, scroll
 * horizontally or vertically, show part of their neighbours (multiScreen) and carry a page
 * indicator.
 */
public class UltraViewPager extends FrameLayout {

    public enum Orientation {
        HORIZONTAL, VERTICAL
    }

    public enum ScrollMode {
        HORIZONTAL, VERTICAL
    }

    private final UltraViewPagerView viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private UltraViewPagerAdapter pagerAdapter;
    private UltraViewPagerIndicator indicator;
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Kept here with multiScreen so that a later setAdapter gives the new wrapper the same loop
     * and multiScreen settings.
     */
    private boolean infiniteLoop;
    private float multiScreen = 1f;
    private int autoScrollInterval;
    /**
     * True while the task is posted; startAutoScroll checks it so that a second post is not
     * queued.
     */
    private boolean autoScrollRunning;
    /**
     * Only stored and read back here; nothing in this class acts on it.
     */
    private boolean computPageChange = true;
    private boolean focusChangedNotRest;

    private final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            // Cleared first so the startAutoScroll call at the end can post the next turn. When
            // the early return is taken, the timer stays stopped until something calls
            // startAutoScroll again.
            autoScrollRunning = false;
            if (autoScrollInterval <= 0 || pagerAdapter == null || pagerAdapter.getRealCount() <= 1) {
                return;
            }
            int raw = viewPager.getRawCurrentItem();
            int next = raw + 1;
            // At the last raw position the pager jumps back without animation. With 3 real pages
            // looping, getCount is 1200, so raw 1199 leads to middle(0) = 600. Without a loop, 3
            // pages at raw 2 lead back to 0.
            if (next >= pagerAdapter.getCount()) {
                viewPager.setCurrentItem(pagerAdapter.isLooping() ? middle(0) : 0, false);
            } else {
                viewPager.setCurrentItem(next, true);
            }
            startAutoScroll();
        }
    };

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UltraViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new UltraViewPagerView(context);
        viewPager.setClipChildren(false);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setClipChildren(false);
    }

    public UltraViewPagerView getViewPager() {
        return viewPager;
    }

    /** The adapter given to setAdapter (not the looping wrapper). */
    public PagerAdapter getAdapter() {
        return pagerAdapter == null ? null : pagerAdapter.getAdapter();
    }

    public void setAdapter(PagerAdapter adapter) {
        // A new wrapper is made on each call and takes the stored loop and multiScreen settings.
        pagerAdapter = new UltraViewPagerAdapter(adapter);
        pagerAdapter.setInfiniteLoop(infiniteLoop);
        pagerAdapter.setMultiScreen(multiScreen);
        viewPager.setAdapter(pagerAdapter);
        // Looping starts on a middle copy so the user can swipe backwards from the first page.
        // With one real page isLooping is false and the pager stays at 0.
        if (pagerAdapter.isLooping()) {
            viewPager.setCurrentItem(middle(0), false);
        }
        if (indicator != null) {
            // Redraws so the dots match the new adapter's page count.
            indicator.invalidate();
        }
        // Starts the timer if auto scroll was set before the adapter; the guard in startAutoScroll
        // ignores the call if a turn is already posted.
        startAutoScroll();
    }

    /** The place of real page in the middle of the loop, so that both ways are long. */
    private int middle(int real) {
        int count = pagerAdapter.getRealCount();
        // LOOP_REPEAT / 2 is 200, so with 5 real pages real 2 maps to 5 * 200 + 2 = 1002, out of
        // 2000 raw positions.
        return count * (UltraViewPagerAdapter.LOOP_REPEAT / 2) + real;
    }

    /** The real page shown. */
    public int getCurrentItem() {
        // The inner pager maps its raw position back to a real page with toRealPosition.
        return viewPager.getCurrentItem();
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /** Shows real page item (in a loop, the nearest copy of it). */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (pagerAdapter != null && pagerAdapter.isLooping()) {
            int raw = viewPager.getRawCurrentItem();
            int real = pagerAdapter.toRealPosition(raw);
            // Moves within the copy that holds the current raw position. With 5 pages at raw 1003
            // (real 3), item 1 gives 1003 + (1 - 3) = 1001, so the pager travels at most 4 pages.
            viewPager.setCurrentItem(raw + (item - real), smoothScroll);
        } else {
            viewPager.setCurrentItem(item, smoothScroll);
        }
    }

    public void setOffscreenPageLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
    }

    /** The listener gets the pager's positions (in a loop these run past the real count). */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
        // With an indicator, the indicator is the pager's only listener and forwards to this one;
        // setting the listener on the pager directly would cut the indicator out.
        if (indicator != null) {
            indicator.setPageChangeListener(listener);
        } else {
            viewPager.setOnPageChangeListener(listener);
        }
    }

    public void setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(reverseDrawingOrder, transformer);
    }

    public void setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
        if (pagerAdapter != null) {
            // Read before setAdapter, which sends the pager back to its first position. Setting
            // the same adapter again makes the pager take the new count, and the page is then
            // restored on the middle copy or at its plain index.
            int real = viewPager.getCurrentItem();
            pagerAdapter.setInfiniteLoop(infiniteLoop);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(pagerAdapter.isLooping() ? middle(real) : real, false);
        }
    }

    public void setScrollMode(ScrollMode scrollMode) {
        viewPager.setScrollMode(scrollMode);
    }

    public void setMultiScreen(float ratio) {
        // Stored for later adapters; the inner pager clamps the ratio and sets its side padding
        // from it.
        multiScreen = ratio;
        viewPager.setMultiScreen(ratio);
        if (pagerAdapter != null) {
            pagerAdapter.setMultiScreen(ratio);
        }
    }

    /** Width/height ratio of a page: the pager takes the height that gives it. */
    public void setItemRatio(double ratio) {
        viewPager.setItemRatio(ratio);
    }

    public void setAutoMeasureHeight(boolean autoMeasureHeight) {
        viewPager.setAutoMeasureHeight(autoMeasureHeight);
    }

    public void setMaxHeight(int maxHeight) {
        viewPager.setMaxHeight(maxHeight);
    }

    /** Whether page changes are to be counted (for page view statistics). */
    public boolean isComputPageChange() {
        return computPageChange;
    }

    public void setComputPageChange(boolean computPageChange) {
        this.computPageChange = computPageChange;
    }

    /** When true, losing window focus does not stop the auto scroll. */
    public void setFocusChangedNotRest(boolean focusChangedNotRest) {
        this.focusChangedNotRest = focusChangedNotRest;
    }

    /** Turns the page every intervalInMillis ms. */
    public void setAutoScroll(int intervalInMillis) {
        autoScrollInterval = intervalInMillis;
        // Stopping first drops any turn posted with the old interval, so the new interval takes
        // effect at once. An interval of zero or less leaves the timer stopped.
        stopAutoScroll();
        startAutoScroll();
    }

    public void disableAutoScroll() {
        autoScrollInterval = 0;
        stopAutoScroll();
    }

    private void startAutoScroll() {
        // Needs a positive interval, an adapter with at least 2 real pages and no turn already
        // posted; otherwise the call does nothing.
        if (autoScrollInterval > 0 && !autoScrollRunning && pagerAdapter != null && pagerAdapter.getRealCount() > 1) {
            autoScrollRunning = true;
            handler.postDelayed(autoScrollTask, autoScrollInterval);
        }
    }

    private void stopAutoScroll() {
        autoScrollRunning = false;
        // With nothing posted, removeCallbacks does nothing, so this can be called at any time.
        handler.removeCallbacks(autoScrollTask);
    }

    /** Makes a dot indicator over the pager; set it up through getIndicator() and build() it. */
    public IUltraIndicatorBuilder initIndicator() {
        // Drops any earlier indicator first, so at most one is attached.
        disableIndicator();
        indicator = new UltraViewPagerIndicator(getContext());
        // The indicator registers itself as the pager's page listener, replacing the caller's, and
        // forwards to the stored listener set on the next line.
        indicator.setViewPager(viewPager);
        indicator.setPageChangeListener(pageChangeListener);
        indicator.setIndicatorBuildListener(() -> {
            // Removing before adding lets build() be called more than once without adding the view
            // twice. Added last, it draws over the pager.
            removeView(indicator);
            addView(indicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        });
        return indicator;
    }

    public IUltraIndicatorBuilder getIndicator() {
        return indicator;
    }

    public void disableIndicator() {
        if (indicator != null) {
            removeView(indicator);
            indicator = null;
            // Gives the caller's listener back to the pager, since the removed indicator held the
            // pager's only listener slot.
            viewPager.setOnPageChangeListener(pageChangeListener);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Timed turns pause while a finger is down and resume on lift or cancel; the event still
        // goes on to the children either way.
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoScroll();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With an exact height the FrameLayout result stands.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // Take the pager's height (the indicator only overlays it).
            int height = viewPager.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            setMeasuredDimension(getMeasuredWidth(), height);
            // The indicator is measured again at the pager's own size, so that its gravity and
            // margins are placed against the pager area.
            if (indicator != null && indicator.getParent() == this) {
                indicator.measure(MeasureSpec.makeMeasureSpec(viewPager.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(viewPager.getMeasuredHeight(), MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes timed turns when the view is attached, if the conditions in startAutoScroll
        // hold.
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending turn before detaching, so the Handler holds no task for a detached
        // view.
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // With the flag set, focus changes leave the timer as it is.
        if (focusChangedNotRest) {
            return;
        }
        if (hasWindowFocus) {
            startAutoScroll();
        } else {
            stopAutoScroll();
        }
    }
}
