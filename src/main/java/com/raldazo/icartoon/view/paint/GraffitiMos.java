/*
 * Covers the part of the image under the item's bounds with coarse blocks by shrinking that part
 * and stretching it back; without an image from setBitmap it draws nothing.
 */
package com.raldazo.icartoon.view.paint;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/** A mosaic: the part of the image it covers is shown in coarse blocks. */
public class GraffitiMos extends GraffitiSelectableItem {
    private static final int BLOCK = 16;
    private Bitmap bitmap;
    private final Paint blockPaint = new Paint();

    public GraffitiMos(GraffitiView.Pen pen, float size, int color, int textRotate, int rotateDegree,
                       float x, float y, float pivotX, float pivotY) {
        super(pen, size, color, textRotate, rotateDegree, x, y, pivotX, pivotY);
        blockPaint.setFilterBitmap(false);
    }

    /** The image the mosaic hides part of. */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    void draw(Canvas canvas) {
        // A copy is needed because intersect changes the rect it is called on, and getBounds hands
        // back the item's shared one.
        Rect r = new Rect(getBounds());
        if (bitmap == null || bitmap.isRecycled() || !r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())
                || r.width() <= 0 || r.height() <= 0) {
            return;
        }
        // Each 16-pixel block becomes one pixel, with at least one pixel per side: a 100 by 40
        // area shrinks to 6 by 2.
        int w = Math.max(1, r.width() / BLOCK);
        int h = Math.max(1, r.height() / BLOCK);
        Bitmap part = Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
        Bitmap small = Bitmap.createScaledBitmap(part, w, h, true);
        canvas.drawBitmap(small, null, r, blockPaint);
        // createBitmap can return the source itself when the whole image is asked for, and
        // recycling that would destroy the image.
        if (part != bitmap) {
            part.recycle();
        }
        small.recycle();
    }
}
