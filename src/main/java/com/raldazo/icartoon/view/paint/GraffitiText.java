package com.raldazo.icartoon.view.paint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/** A line of text placed on the image; its bounds follow the text. */
public class GraffitiText extends GraffitiSelectableItem {
    private String text;
    private final Rect textBounds = new Rect();

    public GraffitiText(GraffitiView.Pen pen, String text, float size, int color, int textRotate, int rotateDegree,
                        float x, float y, float pivotX, float pivotY) {
        super(pen, size, color, textRotate, rotateDegree, x, y, pivotX, pivotY);
        this.text = text == null ? "" : text;
        paint.setTextSize(size);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    /** The height of the text, from its top to its lowest descent. */
    public int getSpeBottom() {
        paint.setTextSize(size);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    @Override
    public Rect getBounds() {
        paint.setTextSize(size);
        int width = (int) Math.ceil(paint.measureText(text.isEmpty() ? " " : text));
        textBounds.set((int) souX, (int) souY, (int) souX + width, (int) souY + getSpeBottom());
        return textBounds;
    }

    /** Text is placed, not drawn out: dragging while creating it moves it. */
    @Override
    void drawTo(float x, float y) {
        souX = x;
        souY = y;
    }

    @Override
    public void setMoveStart(float x, float y) {
        // text keeps its place
    }

    @Override
    void draw(Canvas canvas) {
        if (text.isEmpty()) {
            return;
        }
        paint.setTextSize(size);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        Paint.FontMetrics fm = paint.getFontMetrics();
        canvas.drawText(text, souX, souY - fm.ascent, paint);
    }
}
