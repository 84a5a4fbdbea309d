/*
 * Draws the outline of the item's bounding box in its colour.
 */
package com.raldazo.icartoon.view.paint;

import android.graphics.Canvas;
import android.graphics.Paint;

/** An outlined rectangle. */
public class GraffitiRect extends GraffitiSelectableItem {

    public GraffitiRect(GraffitiView.Pen pen, float size, int color, int textRotate, int rotateDegree,
                        float x, float y, float pivotX, float pivotY) {
        super(pen, size, color, textRotate, rotateDegree, x, y, pivotX, pivotY);
    }

    @Override
    void draw(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        // The outline is a third of the pen size wide, and never under 2 image pixels.
        paint.setStrokeWidth(Math.max(2, size / 3));
        paint.setColor(color);
        canvas.drawRect(getBounds(), paint);
    }
}
