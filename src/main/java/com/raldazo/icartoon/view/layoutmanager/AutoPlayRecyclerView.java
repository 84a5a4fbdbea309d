/*
 * An auto-playing carousel. start posts a runnable every 3 seconds that scrolls to current
 * position + 1 through ScrollHelper and reposts itself while running. A touch down cancels the
 * pending step, and an up or cancel restarts the full interval. Setting a ViewPagerLayoutManager
 * attaches a CenterSnapHelper. pause stops the handler, which otherwise keeps posting.
 */
package com.raldazo.icartoon.view.layoutmanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A carousel that turns to the next page every few seconds (with a {@link ViewPagerLayoutManager}),
 * pausing while touched; pages snap to the middle.
 */
public class AutoPlayRecyclerView extends RecyclerView {
    private static final long INTERVAL = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CenterSnapHelper snapHelper = new CenterSnapHelper();
    private boolean running;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // This check stops a run that was queued before pause.
            if (!running) {
                return;
            }
            if (getLayoutManager() instanceof ViewPagerLayoutManager) {
                ViewPagerLayoutManager lm = (ViewPagerLayoutManager) getLayoutManager();
                // A single item is not advanced.
                if (lm.getItemCount() > 1) {
                    ScrollHelper.smoothScrollToPosition(AutoPlayRecyclerView.this, lm, lm.getCurrentPosition() + 1);
                }
            }
            // Reposts even when nothing scrolled, so the timer keeps going until pause.
            handler.postDelayed(this, INTERVAL);
        }
    };

    public AutoPlayRecyclerView(Context context) {
        super(context);
    }

    public AutoPlayRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof ViewPagerLayoutManager) {
            snapHelper.attachToRecyclerView(this);
        }
    }

    public void start() {
        // Removing first keeps repeated start calls from stacking timers.
        handler.removeCallbacks(next);
        running = true;
        handler.postDelayed(next, INTERVAL);
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(next);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Touches change the timer only while running, so a paused carousel stays paused.
        if (running) {
            if (action == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(next);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                handler.removeCallbacks(next);
                handler.postDelayed(next, INTERVAL);
            }
        }
        // The event always goes on to RecyclerView, so scrolling by hand still works.
        return super.dispatchTouchEvent(ev);
    }
}
