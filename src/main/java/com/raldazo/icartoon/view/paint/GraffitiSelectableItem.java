package com.raldazo.icartoon.view.paint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * A shape placed on the image: it starts at (souX, souY) and reaches (souX + eX, souY + eY), in
 * image pixels. It can be selected and moved.
 */
public abstract class GraffitiSelectableItem {
    protected final GraffitiView.Pen pen;
    protected float size;
    protected int color;
    protected int textRotate;
    protected int rotateDegree;
    protected float pivotX;
    protected float pivotY;

    public float souX;
    public float souY;
    public float eX;
    public float eY;

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();

    protected GraffitiSelectableItem(GraffitiView.Pen pen, float size, int color, int textRotate, int rotateDegree,
                                     float x, float y, float pivotX, float pivotY) {
        this.pen = pen;
        this.size = size;
        this.color = color;
        this.textRotate = textRotate;
        this.rotateDegree = rotateDegree;
        this.souX = x;
        this.souY = y;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    public GraffitiView.Pen getPen() {
        return pen;
    }

    /** Moves the item so that it starts at (x, y), its extent made positive (top-left start). */
    public void setMoveStart(float x, float y) {
        souX = x;
        souY = y;
        eX = Math.abs(eX);
        eY = Math.abs(eY);
    }

    /** The area the item covers, in image pixels. */
    public Rect getBounds() {
        bounds.set((int) Math.min(souX, souX + eX), (int) Math.min(souY, souY + eY),
                (int) Math.max(souX, souX + eX), (int) Math.max(souY, souY + eY));
        return bounds;
    }

    boolean contains(float x, float y) {
        Rect r = getBounds();
        float slop = Math.max(size, 20);
        return x >= r.left - slop && x <= r.right + slop && y >= r.top - slop && y <= r.bottom + slop;
    }

    /** Sizes the item while it is being drawn: it reaches (x, y). */
    void drawTo(float x, float y) {
        eX = x - souX;
        eY = y - souY;
    }

    void moveBy(float dx, float dy) {
        souX += dx;
        souY += dy;
    }

    /** Draws in image pixels. */
    abstract void draw(Canvas canvas);
}
