package com.welbeno.common.sdk.client;

import android.content.Context;
import android.util.DisplayMetrics;

import com.welbeno.common.sdk.debug.tracker.Tracker;

/**
 * The application context the SDK works in, and the display size, both taken from the first
 * request's activity.
 */
public class AdClientContext {
    public static int displayWidth;
    public static int displayHeight;

    private static volatile Context clientContext;

    static void init(Context context) {
        if (clientContext != null || context == null) {
            return;
        }
        clientContext = context.getApplicationContext();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        displayWidth = metrics.widthPixels;
        displayHeight = metrics.heightPixels;
    }

    public static Context getClientContext() {
        return clientContext;
    }

    /**
     * No tracker is installed in this build, so the shared empty tracker is returned.
     */
    public static Tracker getSdkTracker() {
        return Tracker.EMPTY;
    }
}
