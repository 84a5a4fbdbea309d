/*
 * Places a transparent debug overlay over an ad container, sized to the container and given the ad
 * response and a close-button area. apply removes any previous child tagged "debug", copies the
 * close rect into this instance's own Rect, then builds the overlay and adds it to the container.
 * The most recently built overlay is kept in a static field shared by all instances, and refresh
 * redraws it.
 */
package com.welbeno.common.sdk.debug.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.welbeno.common.sdk.common.log.Logger;
import com.welbeno.common.sdk.core.ad.data.AdResponse;

public class DebugOverlay {
    private Rect closeArea;
    /**
     * Static, so it points to the last overlay created by any instance and keeps it referenced
     * after removal from its container.
     */
    public static View overlay;

    public static View createOverlay(Rect closeRectArea, ViewGroup container, AdResponse resp) {
        Context context = container.getContext();
        overlay = new DebugOverlayView(context, container, resp, closeRectArea, container.getWidth(), container.getHeight(), 0);
        // Uses the container's size at call time; a container that is not yet laid out reports 0
        // by 0.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(container.getWidth(), container.getHeight());
        overlay.setLayoutParams(params);
        overlay.setBackgroundColor(Color.TRANSPARENT);
        return overlay;
    }

    public static void refresh() {
        if (overlay != null) {
            overlay.invalidate();
        }
    }

    public DebugOverlay() {
        closeArea = new Rect();
    }


    public void apply(ViewGroup container, Rect closeRectArea, AdResponse resp) {
        // The "debug" tag keeps at most one overlay per container across repeated apply calls.
        View debugView = container.findViewWithTag("debug");
        if (debugView != null) {
            container.removeView(debugView);
        }
        // The overlay is handed this instance's own Rect, so a later apply on the same instance
        // rewrites the rect passed to the earlier overlay.
        closeArea.set(closeRectArea);
        Logger.d("DBGLYFCTRY", "applyDebug , closeRectArea = " + closeArea.toString());
        Logger.d("DBGLYFCTRY", "applyDebug , view width = " + container.getWidth() + " , height = " + container.getHeight());
        View debugOverlay = createOverlay(closeArea, container, resp);
        debugOverlay.setTag("debug");
        container.addView(debugOverlay);
    }


}
