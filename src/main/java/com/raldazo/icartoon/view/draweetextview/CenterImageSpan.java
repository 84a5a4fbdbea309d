package com.raldazo.icartoon.view.draweetextview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** An image in text drawn in the middle of the line (moved by dy px, up when negative). */
public class CenterImageSpan extends ImageSpan {
    private int dy;

    public CenterImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public void setDy(int dy) {
        this.dy = dy;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int transY = y + (fm.descent + fm.ascent) / 2 - d.getBounds().height() / 2 + dy;
        canvas.save();
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
