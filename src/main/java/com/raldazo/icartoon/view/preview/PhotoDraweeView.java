package com.raldazo.icartoon.view.preview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A Fresco image view that can be zoomed and panned ({@link Attacher}). The image is shown fit
 * into the view; {@link #update(int, int)} gives its size so that zoom and pan know its bounds.
 */
public class PhotoDraweeView extends SimpleDraweeView {
    private final Attacher attacher = new Attacher(this);
    private OnTouchListener onCTouchListener;
    private int imageWidth;
    private int imageHeight;

    public PhotoDraweeView(Context context) {
        super(context);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        attacher.setOnViewTapListener(listener);
    }

    public void setOnScaleChangeListener(OnScaleChangeListener listener) {
        attacher.setOnScaleChangeListener(listener);
    }

    public void setOnDoubleClickListener(OnDoubleClickListener listener) {
        attacher.setOnDoubleClickListener(listener);
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {
        attacher.setOnLongClickListener(listener);
    }

    /** Sees every touch before the zoom gestures; a true answer keeps the touch from them. */
    public void setOnCTouchListener(OnTouchListener listener) {
        onCTouchListener = listener;
    }

    public void setScale(float scale) {
        attacher.setScale(scale);
    }

    /** The size of the image now shown: zoom goes back to 1 and the bounds follow the image. */
    public void update(int imageWidth, int imageHeight) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        attacher.reset();
        updateContentRect();
    }

    private void updateContentRect() {
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        if (imageWidth <= 0 || imageHeight <= 0) {
            attacher.setContentRect(new RectF(0, 0, w, h));
            return;
        }
        float scale = Math.min(w / (float) imageWidth, h / (float) imageHeight);
        float cw = imageWidth * scale;
        float ch = imageHeight * scale;
        float left = (w - cw) / 2;
        float top = (h - ch) / 2;
        attacher.setContentRect(new RectF(left, top, left + cw, top + ch));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateContentRect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saveCount = canvas.save();
        canvas.concat(attacher.getDrawMatrix());
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onCTouchListener != null && onCTouchListener.onTouch(this, event)) {
            return true;
        }
        return attacher.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
