/*
 * A single shared timer: reset stores the current elapsedRealtime as the start, and finish logs
 * the time since then; both synchronize on the one instance.
 */
package com.welbeno.common.sdk.common.network.bandwidth;

import android.os.SystemClock;

import com.welbeno.common.sdk.common.log.Logger;

/**
 * Times one measured connection window: reset starts it and finish ends it.
 */
public class ConnectionTracker {
    private static final ConnectionTracker INSTANCE = new ConnectionTracker();

    private long startMs;
    private long durationMs;

    public static ConnectionTracker getInstance() {
        return INSTANCE;
    }

    private ConnectionTracker() {
    }

    public synchronized void reset() {
        startMs = SystemClock.elapsedRealtime();
        durationMs = 0;
    }

    public synchronized void finish() {
        // A start of 0 means no open window, so a second finish logs 0; reset at 1000 ms and
        // finish at 1350 ms gives 350.
        durationMs = startMs == 0 ? 0 : SystemClock.elapsedRealtime() - startMs;
        startMs = 0;
        Logger.d("networkTrace", "connection window = " + durationMs + " ms");
    }
}
