/*
 * Draws a darkened, blurred copy of the part of another view that lies under this view. Each
 * onDraw renders the other view into a bitmap at 1/DOWNSAMPLE scale, shifted by the difference of
 * the two window positions. It then runs the box blurs over that bitmap's pixels, draws the result
 * back scaled up and adds a translucent overlay. The bitmap and both pixel arrays are reused while
 * the size stays the same. The drawing flag stops onDraw from running again while the other view
 * is being drawn, e.g. when this view sits inside it.
 */
package com.raldazo.icartoon.view.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a blurred copy of another view (the part of it under this view). The other view is drawn
 * at 1/8 size, blurred and drawn back enlarged; with "cancel artifacts at the edge" the copy
 * reaches a little past this view's bounds, so its soft borders stay outside.
 */
public class BlurringView extends View {
    private static final int DOWNSAMPLE = 8;
    private static final int BLUR_RADIUS = 4;
    private static final int OVERLAY_COLOR = 0x33000000;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private View blurredView;
    private boolean cancelArtifactsAtTheEdge;
    private Bitmap bitmap;
    private int[] pixels;
    private int[] buffer;
    private boolean drawing;

    public BlurringView(Context context) {
        super(context);
    }

    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlurredView(View blurredView) {
        this.blurredView = blurredView;
        invalidate();
    }

    public void setCanceLartifactsAtTheEdge(boolean cancel) {
        this.cancelArtifactsAtTheEdge = cancel;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (blurredView == null || drawing || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The margin is in small-bitmap pixels; twice the blur radius keeps the clamped, smeared
        // border outside the visible area.
        int margin = cancelArtifactsAtTheEdge ? BLUR_RADIUS * 2 : 0;
        // The extra pixel covers the remainder of the integer division. E.g. width 1000 gives 126
        // small pixels, or 142 with the margin of 8 on both sides.
        int w = getWidth() / DOWNSAMPLE + 1 + margin * 2;
        int h = getHeight() / DOWNSAMPLE + 1 + margin * 2;
        if (bitmap == null || bitmap.getWidth() != w || bitmap.getHeight() != h) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            pixels = new int[w * h];
            buffer = new int[w * h];
        }
        // Cleared every frame; otherwise transparent areas of the other view would keep the
        // previous frame's pixels.
        bitmap.eraseColor(0);
        Canvas small = new Canvas(bitmap);
        small.scale(1f / DOWNSAMPLE, 1f / DOWNSAMPLE);
        small.translate(margin * DOWNSAMPLE, margin * DOWNSAMPLE);
        // this view's place over the blurred view
        int[] mine = new int[2];
        int[] theirs = new int[2];
        getLocationInWindow(mine);
        blurredView.getLocationInWindow(theirs);
        // Translations stack under the scale: first the margin, then the offset between the two
        // views, so the part under this view lands just inside the margin.
        small.translate(theirs[0] - mine[0], theirs[1] - mine[1]);
        drawing = true;
        try {
            blurredView.draw(small);
        } finally {
            drawing = false;
        }
        blur(w, h);
        canvas.save();
        // Undoes the margin shift in full-size pixels, so the enlarged copy lines up with the
        // other view.
        canvas.translate(-margin * DOWNSAMPLE, -margin * DOWNSAMPLE);
        canvas.scale(DOWNSAMPLE, DOWNSAMPLE);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
        canvas.drawColor(OVERLAY_COLOR);
    }

    /** Three box blurs (horizontal and vertical) on the small copy: close to a gaussian blur. */
    private void blur(int w, int h) {
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, w, h, true);
            boxBlur(buffer, pixels, w, h, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, boolean horizontal) {
        int r = BLUR_RADIUS;
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        int window = r * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int sa = 0, sr = 0, sg = 0, sb = 0;
            for (int i = -r; i <= r; i++) {
                int c = in[index(line, clamp(i, length), w, horizontal)];
                sa += c >>> 24;
                sr += (c >> 16) & 0xff;
                sg += (c >> 8) & 0xff;
                sb += c & 0xff;
            }
            for (int i = 0; i < length; i++) {
                // Keeps a running window sum: each output is the window mean, then the next pixel
                // is added and the oldest removed. Each line therefore costs the same whatever the
                // radius, and edges repeat the end pixel.
                out[index(line, i, w, horizontal)] = ((sa / window) << 24) | ((sr / window) << 16) | ((sg / window) << 8) | (sb / window);
                int add = in[index(line, clamp(i + r + 1, length), w, horizontal)];
                int sub = in[index(line, clamp(i - r, length), w, horizontal)];
                sa += (add >>> 24) - (sub >>> 24);
                sr += ((add >> 16) & 0xff) - ((sub >> 16) & 0xff);
                sg += ((add >> 8) & 0xff) - ((sub >> 8) & 0xff);
                sb += (add & 0xff) - (sub & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }
}
