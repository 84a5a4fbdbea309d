package com.raldazo.icartoon.view.preview;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/** A Fresco image view that takes the shape of its image: update(w, h) sets its aspect ratio. */
public class ImageUpdateView extends SimpleDraweeView {

    public ImageUpdateView(Context context) {
        super(context);
    }

    public ImageUpdateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageUpdateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The image is w by h: the view's height follows its width in that ratio. */
    public void update(int w, int h) {
        if (w > 0 && h > 0) {
            setAspectRatio(w / (float) h);
        }
    }
}
