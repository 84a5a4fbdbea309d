/*
 * A text view that attaches the DraweeTextSpans in its text while it is on screen and detaches
 * them when it leaves, on both full and temporary detach. setText detaches the old text's spans
 * before replacing the text, then attaches the new text's spans once the view is attached. With
 * setOnDetach(false), leaving the window keeps the spans attached and keeps the attached flag set,
 * so later setText calls still attach.
 */
package com.raldazo.icartoon.view.draweetextview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that shows {@link DraweeTextSpan} images in its text: the spans load while the view
 * is on screen and stop when it leaves (unless setOnDetach(false)).
 */
public class DraweeTextView extends AppCompatTextView {
    /**
     * True from window attach until a full detach that honours onDetach. It is false while the
     * super constructor sets the initial text.
     */
    private boolean attached;
    private boolean onDetach = true;

    public DraweeTextView(Context context) {
        super(context);
    }

    public DraweeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DraweeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Whether the images stop loading (and animating) when the view leaves the window. */
    public void setOnDetach(boolean onDetach) {
        this.onDetach = onDetach;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        CharSequence old = getText();
        // Old spans are detached before super.setText replaces them, because afterwards getText no
        // longer reaches them.
        if (attached && old != null) {
            DraweeSpanHelper.detach(old);
        }
        super.setText(text, type);
        if (attached) {
            DraweeSpanHelper.attach(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        DraweeSpanHelper.attach(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (onDetach) {
            attached = false;
            DraweeSpanHelper.detach(getText());
        }
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        // attached stays true through a temporary detach, so onFinishTemporaryDetach can attach
        // the spans again.
        if (onDetach) {
            DraweeSpanHelper.detach(getText());
        }
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        // Attaches again only if no full detach happened in between.
        if (onDetach && attached) {
            DraweeSpanHelper.attach(this);
        }
    }

    @Override
    protected boolean verifyDrawable(@NonNull Drawable who) {
        return super.verifyDrawable(who) || DraweeSpanHelper.owns(this, getText(), who);
    }

    @Override
    public void invalidateDrawable(@NonNull Drawable drawable) {
        // Span drawables have bounds relative to the span, not to the view, so the whole view is
        // invalidated instead of the drawable's bounds.
        if (DraweeSpanHelper.owns(this, getText(), drawable)) {
            invalidate();
        } else {
            super.invalidateDrawable(drawable);
        }
    }
}
