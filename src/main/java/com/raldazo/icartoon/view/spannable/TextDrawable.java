/*
 * Renders one line of text as a Drawable, so the text can be embedded as a single unit, for
 * example inside an edit field. Its intrinsic size is measured from the current text and paint, so
 * text, size and colour should be set before the drawable is given bounds. draw centres the text
 * vertically within the bounds and starts it at the left edge.
 */
package com.raldazo.icartoon.view.spannable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * 把一段文字画成Drawable，用于在编辑框里把@用户、漫画、话题显示成一个整体
 */
public class TextDrawable extends Drawable {

    private final Context context;
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";

    public TextDrawable(Context context) {
        this.context = context;
        textPaint.setTextAlign(Paint.Align.LEFT);
        // The default size is 15sp, converted to pixels through the same path as setTextSize.
        setTextSize(15);
    }

    public void setText(String text) {
        // Null is stored as an empty string, so measuring and drawing never see null. The
        // intrinsic width then becomes 0.
        this.text = text == null ? "" : text;
        invalidateSelf();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidateSelf();
    }

    /**
     * 单位sp
     */
    public void setTextSize(int size) {
        // The sp value is converted with the display metrics, so the result follows the user's
        // font scale.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, context.getResources().getDisplayMetrics()));
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        // The width is rounded up, so fractional glyph widths are never clipped: 41.2px becomes
        // 42.
        return (int) Math.ceil(textPaint.measureText(text));
    }

    @Override
    public int getIntrinsicHeight() {
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        // Ascent is negative, so descent minus ascent is the full line height: ascent -16 and
        // descent 4 give 20.
        return fm.descent - fm.ascent;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        // 文字在边界内竖直居中
        int baseline = bounds.top + (bounds.height() - (fm.descent - fm.ascent)) / 2 - fm.ascent;
        // Example: bounds top 0 and height 40, ascent -16, descent 4 give a baseline of 0 + (40 -
        // 20) / 2 + 16 = 26.
        canvas.drawText(text, bounds.left, baseline, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        textPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        textPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the area around the glyphs is transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
