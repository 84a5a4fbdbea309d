/*
 * Draws its text as one line with a coloured outline: onDraw first strokes the text in the outline
 * colour, then paints over it in the view's default text colour at the same spot, so only the part
 * of the stroke outside the glyphs stays visible. setGravity reduces the gravity to left, right or
 * center, and onDraw uses that value to choose the horizontal start, while the baseline is always
 * centred from the measured text bounds. Text as wide as the view or wider is drawn from the left
 * edge, shortened by getNewText from the layout's ellipsis data. The setters only store values, so
 * they take effect on the next draw.
 */
package com.raldazo.icartoon.view.other;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.view.skin.SkinCompatTextView;

/**
 * Description 空心文本
 */
public class StrokeTextView extends SkinCompatTextView {
    /**
     * strokeWidth comes from the layout attribute; strokeWidthNew and boldWidthNew are fixed pixel
     * widths used only in bold mode, for the outline and for the thin inner stroke.
     */
    private float strokeWidth,strokeWidthNew, boldWidthNew;
    /**
     * gravity holds LEFT, RIGHT or CENTER after setGravity maps a known value, or the value as
     * given otherwise; a value matching none of the three leaves the text starting at x = 0.
     */
    private int strokeColor, gravity;
    private boolean isBold = false;
    /**
     * Reused by each onDraw call to receive the measured text bounds.
     */
    private Rect mBound;

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getDimension returns pixels, so the default of 6 is a pixel width, not dp.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.StrokeTextView, 0, 0);
        strokeWidth = a.getDimension(R.styleable.StrokeTextView_strokeWidthMe, 6);// 描边宽度
        strokeColor = a.getColor(R.styleable.StrokeTextView_strokeColorMe, Color.WHITE);// 描边颜色
        a.recycle();
        strokeWidthNew = PhoneHelper.getInstance().dp2Px(5f);
        boldWidthNew = PhoneHelper.getInstance().dp2Px(1.1f);
        noSkin();
        mBound = new Rect();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    /**
     * The int is widened to float; in bold mode this width is ignored, because onDraw then uses
     * strokeWidthNew.
     */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setBold(boolean b) {
        this.isBold = b;
    }

    @Override
    public void setGravity(int gravity) {
        this.gravity = gravity;
        // Combined flags are matched exactly, so for example CENTER_VERTICAL alone or LEFT | TOP
        // matches no case and is kept as given.
        switch (gravity) {
            case Gravity.START:
            case Gravity.LEFT:
            case (Gravity.LEFT | Gravity.CENTER_VERTICAL):
                this.gravity = Gravity.LEFT;
                break;
            case Gravity.END:
            case Gravity.RIGHT:
            case (Gravity.RIGHT | Gravity.CENTER_VERTICAL):
            case (Gravity.END | Gravity.CENTER_VERTICAL):
                this.gravity = Gravity.RIGHT;
                break;
            // Vertical gravity has no effect on drawing, since onDraw always centres the baseline
            // vertically.
            case Gravity.CENTER:
            case Gravity.CENTER_HORIZONTAL:
                this.gravity = Gravity.CENTER;
                break;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            ColorStateList states = getTextColors();
            TextPaint paint = getPaint();
            int textHeight = getHeight();
            int textWidth = getWidth();

            // First pass: the outline in strokeColor, which the later passes paint over.
            paint.setColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            if (isBold) {
                paint.setStrokeMiter(strokeWidthNew);  //描边尖锐度
                paint.setStrokeWidth(strokeWidthNew);  //描边宽度
            } else {
                paint.setStrokeMiter(strokeWidth);
                paint.setStrokeWidth(strokeWidth);
            }
            String oldText = getText().toString();
            paint.getTextBounds(oldText, 0, oldText.length(), mBound);
            float fontHeight;
            CharSequence newText = oldText;
            float fontWidth = 0f;
            switch (gravity) {
                case Gravity.LEFT:
                    fontWidth = 0f;
                    break;
                case Gravity.CENTER:
                    // Example: a 200 px wide view with text bounds 80 px wide starts drawing at x
                    // = 100 - 40 = 60.
                    fontWidth = (textWidth / 2f) - (mBound.width() / 2f);
                    break;
                case Gravity.RIGHT:
                    // Example: width 200 with bounds left 2 and right 82 gives x = 200 - 82 - 2 =
                    // 116.
                    fontWidth = textWidth - mBound.right - mBound.left;
                    break;
            }
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Baseline y: with height 100, bounds height 30 and fm.bottom 8, y = (100 + 30) / 2 -
            // 8 = 57.
            fontHeight = (textHeight + mBound.height()) / 2F - fm.bottom;
            // Text that fills the width starts at x = 0 and is swapped for the shortened version
            // from getNewText.
            if (textWidth <= mBound.right + mBound.left) {
                fontWidth = 0f;
                newText = getNewText();
            }
            canvas.drawText(newText.toString(), fontWidth, fontHeight, paint);
            // Only the default colour of the ColorStateList is used, so pressed or disabled text
            // colours are not shown.
            paint.setColor(states.getDefaultColor());
            // Bold mode draws a thin stroke and then a fill in the text colour, which thickens the
            // glyphs; plain mode draws only the fill.
            if (isBold) {
                paint.setStrokeMiter(boldWidthNew);  //描边尖锐度
                paint.setStrokeWidth(boldWidthNew);  //描边宽度
                canvas.drawText(newText.toString(), fontWidth, fontHeight, paint);
            } else {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawText(newText.toString(), fontWidth, fontHeight, paint);
            }
            if (isBold) {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawText(newText.toString(), fontWidth, fontHeight, paint);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Builds a shortened copy of the text from the last line's ellipsis data; with no layout both
     * counts stay 0 and the text is returned unchanged.
     */
    private CharSequence getNewText() {
        int lines = this.getLineCount();
        Layout layout = getLayout();
        CharSequence originalText;
        // Getting properties of the displayed text
        int ellipsisCount = 0;
        int ellipsisStart = 0;
        if (layout != null) {
            ellipsisCount = layout.getEllipsisCount(lines - 1);
            ellipsisStart = layout.getLineVisibleEnd(lines - 1);
        }
        originalText = getText();
        // If the last line is ellipsized, shorten the text and append "..."
        try {
            // If ellipsis exists
            if (ellipsisCount > 0 && ellipsisStart > 2) {
                final String ellipsis = "...";
                if (ellipsisCount == 1) {
                    // Keep the visible part minus two characters
                    String substring = originalText.subSequence(0, ellipsisStart - 2).toString();
                    originalText = substring.concat(ellipsis); // Append ellipsis
                } else {
                    // Drop the ellipsized characters, then two more
                    originalText = originalText.subSequence(0, originalText.length() - ellipsisCount);
                    String substring =  originalText.subSequence(0, originalText.length() - 2).toString();
                    originalText = substring.concat(ellipsis); // Append ellipsis
                }
            }
        }  catch (Throwable t) {
            t.printStackTrace();
        }
        return originalText;
    }
}
