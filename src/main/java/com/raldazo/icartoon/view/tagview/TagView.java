/*
 * Draws one tag as a pill sized to its text plus padding, reading its text and checked state from
 * the bean on every measure and draw. Taps and long presses go to a listener along with the index
 * the container gave the tag. Text wider than the measured width is cut short and ended with an
 * ellipsis. The width is fixed at measure time, so a change in text length needs a new layout, not
 * just a redraw.
 */
package com.raldazo.icartoon.view.tagview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * One rounded tag drawn from its bean: checked tags (edit state on or type 0) are filled with the
 * theme colour and white text, the others outlined in grey. It redraws from the bean on invalidate().
 */
public class TagView extends View {
    private static final int CHECKED_COLOR = 0xfffc6976;
    private static final int NORMAL_BORDER = 0xffdddddd;
    private static final int NORMAL_TEXT = 0xff333333;

    /**
     * Each callback receives the tag's index in its container, and most also receive the bean the
     * tag was built from.
     */
    public interface OnTagClickListener {
        void onTagClick(int position, BaseTagViewBean tag);

        void onTagLongClick(int position, BaseTagViewBean tag);

        void onSelectedTagDrag(int position, BaseTagViewBean tag);

        void onTagCrossClick(int position);
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final GestureDetector gestureDetector;
    private final float padH;
    private final float padV;
    private final BaseTagViewBean bean;
    private int position;
    private OnTagClickListener listener;

    public TagView(Context context, BaseTagViewBean bean) {
        super(context);
        this.bean = bean;
        float density = getResources().getDisplayMetrics().density;
        // Padding is 14 dp on each side and 7 dp top and bottom. The text size uses scaledDensity,
        // so it follows the user's font scale.
        padH = 14 * density;
        padV = 7 * density;
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        bgPaint.setStyle(Paint.Style.FILL);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true here lets the detector keep receiving the rest of the gesture.
                // Without it, taps and long presses would never be recognised.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (listener != null) {
                    // The position is read when the tap happens, so the value from the latest
                    // setPosition is the one reported.
                    listener.onTagClick(position, TagView.this.bean);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (listener != null) {
                    listener.onTagLongClick(position, TagView.this.bean);
                }
            }
        });
    }

    void setPosition(int position) {
        this.position = position;
    }

    void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        // A new typeface changes the text width, and so the measured width, which is why layout is
        // requested and not just a redraw.
        requestLayout();
    }

    private String text() {
        return bean.tagDes == null ? "" : bean.tagDes;
    }

    private boolean checked() {
        return bean.isEdtState() || bean.tagType == 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Width is the text width plus the side padding, and height is the font's
        // ascent-to-descent plus the vertical padding, both cut to int. Under EXACTLY or AT_MOST
        // the width is capped at the given size. The height ignores its spec.
        int w = (int) (textPaint.measureText(text()) + padH * 2);
        int h = (int) (fm.descent - fm.ascent + padV * 2);
        int max = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            w = Math.min(w, max);
        }
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = borderPaint.getStrokeWidth() / 2;
        // Insets the rect by half the stroke, so a border drawn on the rect's edge isn't clipped
        // by the view bounds.
        rect.set(half, half, getWidth() - half, getHeight() - half);
        // A radius of half the height makes the ends fully round.
        float radius = getHeight() / 2f;
        if (checked()) {
            bgPaint.setColor(CHECKED_COLOR);
            canvas.drawRoundRect(rect, radius, radius, bgPaint);
            textPaint.setColor(0xffffffff);
        } else {
            bgPaint.setColor(0xffffffff);
            canvas.drawRoundRect(rect, radius, radius, bgPaint);
            borderPaint.setColor(NORMAL_BORDER);
            canvas.drawRoundRect(rect, radius, radius, borderPaint);
            textPaint.setColor(NORMAL_TEXT);
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        String text = text();
        float available = getWidth() - padH * 2;
        if (textPaint.measureText(text) > available) {
            // Reserves room for the ellipsis, then keeps as many leading characters as fit in what
            // is left. For example, with 100 px free and a 12 px ellipsis, it keeps the characters
            // that fit in 88 px.
            int n = textPaint.breakText(text, true, available - textPaint.measureText("…"), null);
            text = text.substring(0, Math.max(0, n)) + "…";
        }
        float x = (getWidth() - textPaint.measureText(text)) / 2;
        // Since ascent is negative, placing the baseline half of (ascent + descent) below the
        // middle centres the glyphs vertically.
        float y = getHeight() / 2f - (fm.ascent + fm.descent) / 2;
        canvas.drawText(text, x, y, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector goes first. Because onDown returns true, it claims every gesture start, so
        // super only handles events the detector declines.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
