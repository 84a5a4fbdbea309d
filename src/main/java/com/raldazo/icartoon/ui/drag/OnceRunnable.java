package com.raldazo.icartoon.ui.drag;

import android.view.View;

/**
 * A runnable that is queued at most once at a time on a view; onRun holds the work.
 */
public abstract class OnceRunnable implements Runnable {

    private boolean mScheduled;

    @Override
    public final void run() {
        mScheduled = false;
        onRun();
    }

    public abstract void onRun();

    public void removeSelf(View carrier) {
        mScheduled = false;
        carrier.removeCallbacks(this);
    }

    public void postDelaySelf(View carrier, int delay) {
        if (!mScheduled) {
            mScheduled = true;
            carrier.postDelayed(this, delay);
        }
    }
}
