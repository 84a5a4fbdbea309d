/*
 * Works out whether the full text fits or needs a shortened form ending in "...", and reports the
 * result to a listener. setTextAll stores the text. setOnComputeListener either replays the cached
 * result or sets the text and registers a one-shot pre-draw listener. That listener reads the
 * finished layout, caches lineType and showTwoLineText, and calls back. The two flags stop a
 * second registration while one is pending or after a result exists, until reset clears them.
 */
package com.raldazo.novel.view.other;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.raldazo.icartoon.view.draweetextview.DraweeTextView;

/**
 * 描述：判断文字显示一行还是两行
 */
public class NovelOmitTextView extends DraweeTextView {
    /**
     * isPreDrawing is true while a pre-draw listener is registered; isInit is true once a result
     * exists for the current text.
     */
    private boolean isPreDrawing, isInit;
    private CharSequence showTwoLineText;//超过两行出现省略号的文字
    private CharSequence textAll;//全文
    private int lineType;//0无数据1一行2两行
    private OnComputeListener onComputeListener;
    private ViewTreeObserver.OnPreDrawListener onPreDrawListener;

    public interface OnComputeListener {
        void onCompute(NovelOmitTextView view, int lineType, CharSequence showTwoLineText);
    }

    public NovelOmitTextView(Context context) {
        super(context);
    }

    public NovelOmitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NovelOmitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextAll(CharSequence textAll) {
        // New or empty text drops the pending listener and the cached-result flag, so the next
        // setOnComputeListener recomputes; the same text keeps the cached result.
        if (TextUtils.isEmpty(textAll) || !textAll.equals(this.textAll)) {
            reset();
        }
        this.textAll = textAll;
    }

    public void setOnComputeListener(OnComputeListener onComputeListener) {
        this.onComputeListener = onComputeListener;
        // A measurement is already pending; the listener stored above is read when it fires, so it
        // still gets the result.
        if (isPreDrawing) {
            return;
        }
        if (isInit) {
            if (onComputeListener != null) {
                onComputeListener.onCompute(this, lineType, showTwoLineText);
            }
        } else {
            // The text is set first so the layout read in onPreDraw reflects textAll.
            setText(textAll);
            preDraw();
        }
    }

    private void preDraw() {
        isPreDrawing = true;
        ViewTreeObserver viewTreeObserver = this.getViewTreeObserver();
        onPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself so it runs once; returning true lets the frame draw.
                isPreDrawing = false;
                isInit = true;
                removePre();
                int n = getLineCount();
                if (n < 3) {
                    //当文本行数小于3时，显示全文  
                    showTwoLineText = textAll;
                    lineType = 1;
                    if (onComputeListener != null) {
                        onComputeListener.onCompute(NovelOmitTextView.this, lineType, showTwoLineText);
                    }
                } else {
                    //大于两行
                    int ellipsisCount = 0, lineVisibleEnd = 0;
                    Layout layout = getLayout();
                    if (layout != null) {
                        // Index 2 is the third line; a nonzero ellipsis count there means the
                        // layout cut the text at that line.
                        ellipsisCount = layout.getEllipsisCount(2);
                        lineVisibleEnd = layout.getLineVisibleEnd(2);
                    }
                    if (ellipsisCount > 0 && lineVisibleEnd > 2) {
                        CharSequence text = getText();
                        try {
                            // Example: visible end 40 with one ellipsized char gives the first 38
                            // chars plus "..."; length 50 with count 5 drops 5 and then 2 more,
                            // giving 43 chars plus "...".
                            if (ellipsisCount == 1) {
                                //最后一行缺少两个字
                                text = text.subSequence(0, lineVisibleEnd - 2).toString().concat("...");
                            } else {
                                //最后一行有多出的
                                text = text.subSequence(0, text.length() - ellipsisCount);
                                text = text.subSequence(0, text.length() - 2).toString().concat("...");
                            }
                        } catch (Throwable throwable) {
                            // Out-of-range indices are only logged; the unmodified displayed text
                            // is then reported, still with lineType 2.
                            throwable.printStackTrace();
                        }
                        showTwoLineText = text;
                        lineType = 2;
                        if (onComputeListener != null) {
                            onComputeListener.onCompute(NovelOmitTextView.this, lineType, showTwoLineText);
                        }
                    } else {
                        showTwoLineText = textAll;
                        lineType = 1;
                        if (onComputeListener != null) {
                            onComputeListener.onCompute(NovelOmitTextView.this, lineType, showTwoLineText);
                        }
                    }

                }
                return true;
            }
        };
        viewTreeObserver.addOnPreDrawListener(onPreDrawListener);
    }

    public void removePre() {
        // The field is null after the first removal, so repeated calls do nothing.
        if (onPreDrawListener != null) {
            ViewTreeObserver viewTreeObserver = this.getViewTreeObserver();
            viewTreeObserver.removeOnPreDrawListener(onPreDrawListener);
            onPreDrawListener = null;
        }
    }

    /**
     * A pending pre-draw listener is removed. lineType and showTwoLineText keep their last
     * values.
     */
    public void reset() {
        // Clearing both flags makes the next setOnComputeListener set the text and measure again;
        // the stored listener is kept.
        removePre();
        textAll = "";
        isInit = false;
        isPreDrawing = false;
    }
}
