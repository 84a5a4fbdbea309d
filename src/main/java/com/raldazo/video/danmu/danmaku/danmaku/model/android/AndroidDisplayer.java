/*
 * Measures and paints danmaku. measure fills paintWidth and paintHeight, which line placement and
 * caching rely on; draw paints directly or through a bitmap built once per item. One text paint is
 * set up again for each item by applyText. The style chooses an outline stroke (the default), a
 * blurred shadow or neither, and styleValue is the stroke width or the shadow radius.
 */
package com.raldazo.video.danmu.danmaku.danmaku.model.android;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

import com.raldazo.video.danmu.danmaku.danmaku.model.BaseDanmaku;

/**
 * 测量与绘制弹幕
 */
public class AndroidDisplayer {

    /**
     * The default style is treated as a stroke, as hasStroke shows.
     */
    public static final int DANMAKU_STYLE_DEFAULT = -1;
    public static final int DANMAKU_STYLE_NONE = 0;
    public static final int DANMAKU_STYLE_SHADOW = 1;
    public static final int DANMAKU_STYLE_STROKEN = 2;

    private static final float BORDER_WIDTH = 4f;

    private final TextPaint mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    /**
     * Starts at the system density; DrawHandler.prepare replaces it with the host view's density,
     * and the parser reads it to scale text.
     */
    private float density = Resources.getSystem().getDisplayMetrics().density;

    /**
     * Line spacing, added to an item's height when DrawHandler computes line height.
     */
    private int margin;

    private int style = DANMAKU_STYLE_DEFAULT;

    private float styleValue = 3.0f;

    AndroidDisplayer() {
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(BORDER_WIDTH);
    }

    public float getDensity() {
        return density;
    }

    public void setDensity(float density) {
        this.density = density;
    }

    public int getMargin() {
        return margin;
    }

    void setMargin(int margin) {
        this.margin = margin;
    }

    void setDanmakuStyle(int style, float value) {
        this.style = style;
        this.styleValue = value;
    }

    private boolean hasStroke() {
        return style == DANMAKU_STYLE_DEFAULT || style == DANMAKU_STYLE_STROKEN;
    }

    private void applyText(BaseDanmaku danmaku, float scale) {
        mPaint.setTextSize(danmaku.textSize * scale);
        // Cleared every time so a shadow from an earlier style does not carry over.
        mPaint.clearShadowLayer();
        if (style == DANMAKU_STYLE_SHADOW) {
            mPaint.setShadowLayer(styleValue, 0, 0, danmaku.textShadowColor);
        }
    }

    /**
     * 计算弹幕的绘制宽高
     */
    public void measure(BaseDanmaku danmaku, float scale) {
        applyText(danmaku, scale);
        String text = danmaku.text == null ? "" : danmaku.text;
        float stroke = hasStroke() ? styleValue : 0;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // With the default stroke of 3, text width 100, ascent -30, descent 8 and no padding give
        // 106 by 44; a border adds 8 to each, giving 114 by 52.
        danmaku.paintWidth = mPaint.measureText(text) + stroke * 2 + danmaku.padding * 2;
        danmaku.paintHeight = fm.descent - fm.ascent + stroke * 2 + danmaku.paddingHeight * 2;
        if (danmaku.borderColor != 0) {
            danmaku.paintWidth += BORDER_WIDTH * 2;
            danmaku.paintHeight += BORDER_WIDTH * 2;
        }
    }

    /**
     * 绘制到 (left, top)；useCache 时先画到弹幕自己的位图上
     */
    public void draw(Canvas canvas, BaseDanmaku danmaku, float left, float top, float scale, boolean useCache) {
        if (!useCache) {
            drawDanmaku(canvas, danmaku, left, top, scale);
            return;
        }
        // The bitmap is kept until releaseCache, so it shows the style in effect when it was
        // built.
        if (danmaku.cache == null) {
            int w = (int) Math.ceil(danmaku.paintWidth);
            int h = (int) Math.ceil(danmaku.paintHeight);
            // An unmeasured item has size 0 and draws nothing in cache mode.
            if (w <= 0 || h <= 0) {
                return;
            }
            danmaku.cache = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            drawDanmaku(new Canvas(danmaku.cache), danmaku, 0, 0, scale);
        }
        canvas.drawBitmap(danmaku.cache, left, top, null);
    }

    private void drawDanmaku(Canvas canvas, BaseDanmaku danmaku, float left, float top, float scale) {
        String text = danmaku.text == null ? "" : danmaku.text;
        applyText(danmaku, scale);
        float inset = danmaku.borderColor != 0 ? BORDER_WIDTH : 0;
        float stroke = hasStroke() ? styleValue : 0;
        if (danmaku.borderColor != 0) {
            mBorderPaint.setColor(danmaku.borderColor);
            // The rectangle is inset by half the stroke width so the whole border stays inside
            // paintWidth by paintHeight.
            mRect.set(left + BORDER_WIDTH / 2, top + BORDER_WIDTH / 2,
                    left + danmaku.paintWidth - BORDER_WIDTH / 2, top + danmaku.paintHeight - BORDER_WIDTH / 2);
            canvas.drawRoundRect(mRect, danmaku.borderRadius, danmaku.borderRadius, mBorderPaint);
        }
        float x = left + inset + danmaku.padding + stroke;
        // Subtracting the negative ascent puts the baseline one ascent below the top of the text
        // area.
        float y = top + inset + danmaku.paddingHeight + stroke - mPaint.getFontMetrics().ascent;
        // The outline is drawn first in the shadow colour and the fill over it, so the stroke
        // shows around the glyphs.
        if (stroke > 0) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(stroke);
            mPaint.setColor(danmaku.textShadowColor);
            canvas.drawText(text, x, y, mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(danmaku.textColor);
        canvas.drawText(text, x, y, mPaint);
    }
}
