/*
 * A stroke-only view: onDraw outlines the given width and height in green from the view's top-left
 * corner, then outlines the close area in red when one was given.
 */
package com.welbeno.common.sdk.debug.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.welbeno.common.sdk.core.ad.data.AdResponse;

/**
 * Draws the ad's close area and the overlay's bounds over the ad container.
 */
public class DebugOverlayView extends View {
    private final Rect closeArea;
    private final int overlayWidth;
    private final int overlayHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DebugOverlayView(Context context, ViewGroup container, AdResponse resp, Rect closeArea, int width, int height, int flags) {
        super(context);
        this.closeArea = closeArea;
        this.overlayWidth = width;
        this.overlayHeight = height;
        // Two-pixel outlines with no fill, so the ad underneath stays visible.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The single Paint is recoloured before each rectangle, since both shapes share it.
        paint.setColor(Color.GREEN);
        canvas.drawRect(0, 0, overlayWidth, overlayHeight, paint);
        // A null closeArea skips the red box; otherwise it is drawn in this view's coordinates.
        if (closeArea != null) {
            paint.setColor(Color.RED);
            canvas.drawRect(closeArea, paint);
        }
    }
}
