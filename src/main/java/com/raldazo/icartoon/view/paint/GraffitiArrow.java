/*
 * Draws an arrow from the item's start to its end, a stroked shaft under a filled triangular head,
 * and moves it without turning it.
 */
package com.raldazo.icartoon.view.paint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/** An arrow from the start point to the end point. */
public class GraffitiArrow extends GraffitiSelectableItem {
    private final Path head = new Path();

    public GraffitiArrow(GraffitiView.Pen pen, float size, int color, int textRotate, int rotateDegree,
                         float x, float y, float pivotX, float pivotY) {
        super(pen, size, color, textRotate, rotateDegree, x, y, pivotX, pivotY);
    }

    @Override
    void draw(Canvas canvas) {
        float sx = souX;
        float sy = souY;
        float ex = souX + eX;
        float ey = souY + eY;
        // The shaft width is a third of the pen size but at least 2, and the head is five widths
        // long: size 30 gives width 10 and a 50-pixel head.
        float width = Math.max(2, size / 3);
        paint.setColor(color);
        paint.setStrokeWidth(width);
        paint.setStyle(Paint.Style.STROKE);
        double angle = Math.atan2(ey - sy, ex - sx);
        float headLength = width * 5;
        // The shaft stops 0.8 head lengths short of the tip, so its thick square end stays hidden
        // under the head.
        float bodyEndX = (float) (ex - Math.cos(angle) * headLength * 0.8);
        float bodyEndY = (float) (ey - Math.sin(angle) * headLength * 0.8);
        canvas.drawLine(sx, sy, bodyEndX, bodyEndY, paint);
        double spread = Math.toRadians(28);
        head.reset();
        head.moveTo(ex, ey);
        head.lineTo((float) (ex - Math.cos(angle - spread) * headLength), (float) (ey - Math.sin(angle - spread) * headLength));
        head.lineTo((float) (ex - Math.cos(angle + spread) * headLength), (float) (ey - Math.sin(angle + spread) * headLength));
        head.close();
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(head, paint);
    }

    /** An arrow keeps its direction: moving it does not flip its end to the top left. */
    @Override
    public void setMoveStart(float x, float y) {
        // Shifts the bounding box's top-left corner to (x, y) and keeps the signs of eX and eY:
        // with souX 100 and eX -40 the left edge is 60, so x 10 gives souX 50.
        float minX = Math.min(souX, souX + eX);
        float minY = Math.min(souY, souY + eY);
        souX += x - minX;
        souY += y - minY;
    }
}
