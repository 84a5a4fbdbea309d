/*
 * A replacement span that draws an image loaded by Fresco in place of its characters, sized width
 * by height pixels. The Drawee holder and controller are built on the first onAttach and reused on
 * later attaches; before any attach, the placeholder is what gets drawn. The host view calls
 * onAttach when it shows the text and onDetach when it stops. These calls start and stop loading
 * and animation, and set or clear the drawable's callback to that view. getSize grows the line's
 * font metrics to fit a tall image, and draw places the image at the line's bottom or its vertical
 * middle.
 */
package com.raldazo.icartoon.view.draweetextview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.style.ReplacementSpan;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.DraweeHolder;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * An image in text, loaded from a url by Fresco (gif emojis animate). It takes the given size in
 * the line; until the image is there, the placeholder is drawn. The text view it is shown in
 * attaches it ({@link #onAttach(View)}) and detaches it.
 */
public class DraweeTextSpan extends ReplacementSpan {
    private final String uri;
    private final boolean verticalCenter;
    private final Drawable placeHolder;
    private final int width;
    private final int height;
    private final boolean showAnimaImmediately;

    /**
     * Null until the first onAttach.
     */
    private DraweeHolder<GenericDraweeHierarchy> holder;
    /**
     * The view to invalidate when the final image arrives. It is null while detached, so a result
     * that arrives then only records the animatable.
     */
    private View attachedView;
    /**
     * Set by the controller listener to the final image's animation, or null when the image does
     * not animate.
     */
    private Animatable animatable;

    private DraweeTextSpan(Builder b) {
        this.uri = b.uri;
        this.verticalCenter = b.verticalCenter;
        this.placeHolder = b.placeHolder;
        this.width = b.width;
        this.height = b.height;
        this.showAnimaImmediately = b.showAnimaImmediately;
    }

    /**
     * Returns the holder's top-level drawable when there is one, otherwise the placeholder, which
     * may itself be null.
     */
    private Drawable drawable() {
        if (holder != null) {
            Drawable top = holder.getTopLevelDrawable();
            if (top != null) {
                return top;
            }
        }
        return placeHolder;
    }

    /** Starts loading the image and draws into view. */
    public void onAttach(View view) {
        attachedView = view;
        // Built only once, so a span attached again after a text change keeps the image it has
        // already loaded.
        if (holder == null) {
            Context context = view.getContext();
            GenericDraweeHierarchyBuilder hb = new GenericDraweeHierarchyBuilder(context.getResources());
            if (placeHolder != null) {
                hb.setPlaceholderImage(placeHolder);
            }
            holder = DraweeHolder.create(hb.build(), context);
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(uri))
                    .setAutoPlayAnimations(showAnimaImmediately)
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                            animatable = anim;
                            // Without auto-play, this start is skipped and the animation is left
                            // stopped.
                            if (anim != null && showAnimaImmediately) {
                                anim.start();
                            }
                            if (attachedView != null) {
                                attachedView.invalidate();
                            }
                        }
                    })
                    .build();
            holder.setController(controller);
        }
        Drawable d = drawable();
        if (d != null) {
            // Bounds and callback are set on every attach because onDetach clears the callback.
            // The callback sends invalidations to the view's verifyDrawable and
            // invalidateDrawable.
            d.setBounds(0, 0, width, height);
            d.setCallback(view);
        }
        holder.onAttach();
        // Restarts an animation that an earlier onDetach stopped.
        if (animatable != null && showAnimaImmediately) {
            animatable.start();
        }
    }

    public void onDetach() {
        if (holder != null) {
            holder.onDetach();
        }
        if (animatable != null) {
            animatable.stop();
        }
        // Clearing the callback keeps the drawable from redrawing a view it has left.
        Drawable d = drawable();
        if (d != null) {
            d.setCallback(null);
        }
        attachedView = null;
    }

    /** The drawable shown, for the view to tell its own drawables from others. */
    public Drawable getDrawable() {
        return drawable();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // fm is null when only the width is asked for. When fm is given, it is widened so the line
        // is tall enough for the image.
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.descent - pfm.ascent;
            if (height > fontHeight) {
                // The extra height is split between ascent and descent, with the odd pixel going
                // below. For example, font ascent -30 and descent 8 give a fontHeight of 38. A
                // height of 51 then gives extra 13, so ascent becomes -36 and descent becomes 15.
                int extra = height - fontHeight;
                fm.ascent = pfm.ascent - extra / 2;
                fm.descent = pfm.descent + (extra - extra / 2);
            } else {
                fm.ascent = pfm.ascent;
                fm.descent = pfm.descent;
            }
            // Top and bottom equal ascent and descent, so the line reserves no space beyond the
            // text or the image.
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        // The span's horizontal advance is the image width, however many characters it replaces.
        return width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = drawable();
        if (d == null) {
            return;
        }
        // The drawable is drawn in span-local coordinates from 0,0, and the translate below moves
        // it into place.
        d.setBounds(0, 0, width, height);
        int transY;
        if (verticalCenter) {
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Centres the image on the text's middle. For example, baseline y 100 with ascent -30
            // and descent 8 puts the centre at 89, so a 50 px image has its top at 64.
            transY = y + (fm.descent + fm.ascent) / 2 - height / 2;
        } else {
            // Aligns the image's bottom with the line's bottom. For example, bottom 120 and height
            // 50 put the top at 70.
            transY = bottom - height;
        }
        canvas.save();
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }

    public static class Builder {
        private final String uri;
        private final boolean verticalCenter;
        private Drawable placeHolder;
        /**
         * Pixel defaults used when setLayout is not called.
         */
        private int width = 100;
        private int height = 100;
        private boolean showAnimaImmediately;

        public Builder(String uri) {
            this(uri, false);
        }

        /** verticalCenter: the image sits in the middle of the text line, not on its bottom. */
        public Builder(String uri, boolean verticalCenter) {
            this.uri = uri;
            this.verticalCenter = verticalCenter;
        }

        public Builder setPlaceHolderImage(Drawable placeHolder) {
            this.placeHolder = placeHolder;
            return this;
        }

        public Builder setLayout(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * When true, the animation starts as soon as the final image is set, and again on each
         * attach.
         */
        public Builder setShowAnimaImmediately(boolean show) {
            this.showAnimaImmediately = show;
            return this;
        }

        public DraweeTextSpan build() {
            return new DraweeTextSpan(this);
        }
    }
}
