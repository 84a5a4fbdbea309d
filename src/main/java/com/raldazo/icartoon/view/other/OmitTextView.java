/*
 * Measures how its text lays out before drawing, then reports the line count and a version of the
 * text cut to fit with a trailing "...". Setting either listener before the text is measured sets
 * the stored full text and registers a one-shot pre-draw listener. That listener records the line
 * count, picks lineType 1 (full text) or 2 (cut text), and caches both results. Once the text is
 * measured, setting a listener delivers the cached result at once. isPreDrawing stops a second
 * registration while a measurement is pending, and setTextAll() or reset() discards the cache.
 */
package com.raldazo.icartoon.view.other;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.raldazo.icartoon.view.draweetextview.DraweeTextView;

public class OmitTextView extends DraweeTextView {
    private OnComputeListener onComputeListener;
    private ViewTreeObserver.OnPreDrawListener onPreDrawListener;
    private OnLineListener onLineListener;
    private boolean isPreDrawing;
    private int lineType;
    private boolean isInit;
    private CharSequence textAll;
    private CharSequence showTwoLineText;
    private int realLine;

    public OmitTextView(Context context) {
        super(context);
    }

    public OmitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OmitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextAll(CharSequence textAll) {
        // Resets only for empty or different text, so setting the same text again keeps the cached
        // measurement. The assignment after reset replaces the empty string that reset stores.
        if (TextUtils.isEmpty(textAll) || !textAll.equals(this.textAll)) reset();
        this.textAll = textAll;
    }


    public void setOnComputeListener(OnComputeListener onComputeListener) {
        this.onComputeListener = onComputeListener;
        if (isPreDrawing) return;
        if (isInit) {
            if (this.onComputeListener != null) {
                this.onComputeListener.onCompute(this, lineType, showTwoLineText);
            }
        } else {
            setText(textAll);
            preDraw();
        }
    }

    //必须有preDraw否则onComputeListener不会监听到
    private void preDraw() {
        isPreDrawing = true;
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        onPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                isPreDrawing = false;
                isInit = true;
                // The listener removes itself on its first call, so the measurement runs once per
                // registration.
                removePre();
                realLine = getLineCount();
                int lineCount = realLine;
                if (onLineListener != null) onLineListener.lineCount(realLine);
                // Zero or one line never needs cutting, so the full text is reported as type 1.
                if (lineCount < 2) {
                    showTwoLineText = textAll;
                    lineType = 1;
                    if (onComputeListener != null)
                        onComputeListener.onCompute(OmitTextView.this, 1, showTwoLineText);
                } else {
                    int ellipsisCount = 0;
                    int visibleEnd = 0;
                    Layout layout = getLayout();
                    if (layout != null) {
                        ellipsisCount = layout.getEllipsisCount(lineCount - 1);
                        visibleEnd = layout.getLineVisibleEnd(lineCount - 1);
                    }
                    // Cutting happens only when the layout reports ellipsized characters on its
                    // last line. The visibleEnd > 2 check keeps the subSequence ends non-negative.
                    if (ellipsisCount > 0 && visibleEnd > 2) {
                        CharSequence text = getText();
                        try {
                            // With one ellipsized character, the text is cut at visibleEnd - 2 and
                            // "..." is appended; visibleEnd 40 keeps characters 0 to 37. Otherwise
                            // the ellipsized count is dropped from the end and then two more
                            // characters: length 100 with 30 ellipsized keeps 68 characters plus
                            // "...".
                            if (ellipsisCount == 1) {
                                text = text.subSequence(0, visibleEnd - 2).toString().concat("...");
                            } else {
                                text = text.subSequence(0, text.length() - ellipsisCount);
                                text = text.subSequence(0, text.length() - 2).toString().concat("...");
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        showTwoLineText = text;
                        lineType = 2;
                        if (onComputeListener != null)
                            onComputeListener.onCompute(OmitTextView.this, 2, showTwoLineText);
                    } else {
                        showTwoLineText = textAll;
                        lineType = 1;
                        if (onComputeListener != null)
                            onComputeListener.onCompute(OmitTextView.this, 1, showTwoLineText);
                    }
                }
                // Returning true lets the current draw go ahead.
                return true;
            }
        };
        viewTreeObserver.addOnPreDrawListener(onPreDrawListener);
    }

    public void removePre() {
        if (onPreDrawListener != null) {
            getViewTreeObserver().removeOnPreDrawListener(onPreDrawListener);
            onPreDrawListener = null;
        }
    }

    public void reset() {
        textAll = "";
        isInit = false;
        // Clearing isPreDrawing lets the next listener setter register a fresh measurement.
        isPreDrawing = false;
        removePre();
    }

    public void setOnLineListener(OnLineListener onLineListener) {
        this.onLineListener = onLineListener;
        if (isPreDrawing) return;
        if (isInit) {
            if (onLineListener != null) onLineListener.lineCount(realLine);
        } else {
            setText(textAll);
            preDraw();
        }
    }


    public int getRealLine() {
        return realLine;
    }

    public interface OnComputeListener {
        void onCompute(OmitTextView omitTextView, int lineType, CharSequence text);
    }

    public interface OnLineListener {
        void lineCount(int lineCount);
    }
}
