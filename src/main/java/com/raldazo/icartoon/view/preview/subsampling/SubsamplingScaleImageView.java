/*
 * Shows an image too large to decode whole. setImage opens a BitmapRegionDecoder on a background
 * thread, decodes the whole image once at a power-of-two sample size as the base layer, and hands
 * the decoder and bitmap to the main thread. updateBase fits the image into the view according to
 * the minimum scale type. onDraw draws the base through that fit plus the attacher's zoom matrix,
 * then calls requestDetail, which decodes the visible region sharper and triggers a redraw when
 * the result arrives. A generation counter, raised by each new image and by reset, lets late
 * background results be thrown away.
 */
package com.raldazo.icartoon.view.preview.subsampling;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.raldazo.icartoon.view.preview.Attacher;
import com.raldazo.icartoon.view.preview.OnDoubleClickListener;
import com.raldazo.icartoon.view.preview.OnScaleChangeListener;
import com.raldazo.icartoon.view.preview.OnViewTapListener;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows very large images (long comic pages) without loading them whole: a base layer decoded at
 * a reduced size covers the image, and the part on screen is decoded again at the detail the
 * zoom needs. Zoom, pan, fling and taps work as in the other zoomable views ({@link Attacher}).
 */
public class SubsamplingScaleImageView extends View {
    /** The whole image fits in the view. */
    public static final int SCALE_TYPE_CENTER_INSIDE = 1;
    /** The image covers the view. */
    public static final int SCALE_TYPE_CENTER_CROP = 2;
    /** The image fills the view's width and starts at its top (long pages). */
    public static final int SCALE_TYPE_FIT_WIDTH = 3;

    /**
     * One daemon thread is shared by every instance, so base and detail decodes run one after
     * another in submission order, and the thread does not keep the process alive.
     */
    private static final ExecutorService DECODER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "subsampling-decoder");
        t.setDaemon(true);
        return t;
    });

    /** Told when loading the image (or a part of it) failed. */
    public static class DefaultOnImageEventListener {
        /**
         * onReady and then onImageLoaded are called back to back on the main thread, once the base
         * layer of the current image is in place; both error callbacks also arrive on the main
         * thread.
         */
        public void onReady() {
        }

        public void onImageLoaded() {
        }

        public void onImageLoadError(Exception e) {
        }

        /**
         * Called when a detail region fails to decode; the base layer and any earlier detail stay
         * on screen.
         */
        public void onTileLoadError(Exception e) {
        }
    }

    private final Attacher attacher = new Attacher(this);
    /**
     * Background results are posted here, so every field of the view is written only on the main
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Maps source pixels to view pixels at zoom 1; updateBase rebuilds it.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * baseMatrix followed by the attacher's zoom and pan; onDraw recomputes it, and requestDetail
     * then reads it to find the zoom and the visible region.
     */
    private final Matrix drawMatrix = new Matrix();

    private int minimumScaleType = SCALE_TYPE_CENTER_INSIDE;
    private DefaultOnImageEventListener onImageEventListener;

    private ImageSource source;
    private BitmapRegionDecoder decoder;
    /**
     * Full image size in source pixels; it is 0 until the base layer arrives, and updateBase does
     * nothing while it is 0.
     */
    private int sWidth;
    private int sHeight;
    private Bitmap baseBitmap;
    /**
     * The power-of-two factor by which the base bitmap was reduced; onDraw scales by it so that
     * the bitmap spans the full source size.
     */
    private int baseSample = 1;
    private Bitmap detailBitmap;
    private final Rect detailRegion = new Rect();
    private int detailSample;
    /**
     * Any background result that carries an older value than this is dropped.
     */
    private int generation;
    /**
     * Allows at most one detail decode in flight; it is set when a decode is queued and cleared
     * when its result is posted back.
     */
    private boolean detailPending;
    private boolean tiling = true;

    public SubsamplingScaleImageView(Context context) {
        super(context);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Any value other than FIT_WIDTH and CENTER_CROP acts as CENTER_INSIDE; the fit is recomputed
     * at once.
     */
    public void setMinimumScaleType(int scaleType) {
        this.minimumScaleType = scaleType;
        updateBase();
    }

    /** Whether a double tap zooms. */
    public void setQuickScaleEnabled(boolean enabled) {
        attacher.setDoubleTapZoom(enabled);
    }

    public void setCanScale(boolean canScale) {
        attacher.setCanScale(canScale);
    }

    public void setOnTapListener(OnViewTapListener listener) {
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

    public void setOnImageEventListener(DefaultOnImageEventListener listener) {
        this.onImageEventListener = listener;
    }

    /** Loads the image in the background and shows it. */
    public void setImage(ImageSource imageSource) {
        // reset recycles the previous decoder and clears the bitmaps; the generation taken after
        // it identifies this load.
        reset();
        source = imageSource;
        tiling = imageSource.getTile();
        final int gen = ++generation;
        final Context context = getContext().getApplicationContext();
        // The base layer should cover the view's width, or the display width before layout. The
        // value is at least 1, so the sample loop below ends; with 0, the first condition would
        // always hold.
        final int targetWidth = Math.max(1, getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels);
        DECODER.execute(() -> {
            BitmapRegionDecoder opened = null;
            try {
                BitmapRegionDecoder regionDecoder = openDecoder(context, imageSource.getUri());
                opened = regionDecoder;
                int w = regionDecoder.getWidth();
                int h = regionDecoder.getHeight();
                // Example: a 1000 × 20000 page with a targetWidth of 1080. Since 500 < 1080, width
                // does not force sampling, but 20000 > 4096, so sample goes to 2 (10000 high),
                // then 4 (5000), then 8 (2500), giving a 125 × 2500 base.
                int sample = 1;
                // The base layer: no wider than the view, and no side over 4096 px.
                while (w / (sample * 2) >= targetWidth || h / sample > 4096 || w / sample > 4096) {
                    sample *= 2;
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = sample;
                // The decoder is used here without its monitor, because the main thread cannot
                // reach it until it is stored below.
                Bitmap base = regionDecoder.decodeRegion(new Rect(0, 0, w, h), options);
                final int finalSample = sample;
                mainHandler.post(() -> {
                    // Another setImage or reset happened in the meantime, so the freshly opened
                    // decoder is released and nothing is shown.
                    if (gen != generation) {
                        regionDecoder.recycle();
                        return;
                    }
                    // From here the view owns the decoder; reset recycles it.
                    decoder = regionDecoder;
                    sWidth = w;
                    sHeight = h;
                    baseBitmap = base;
                    baseSample = finalSample;
                    // Runs after sWidth and sHeight are set, which it needs; if the view has no
                    // size yet, onSizeChanged does the fit later.
                    updateBase();
                    if (onImageEventListener != null) {
                        onImageEventListener.onReady();
                        onImageEventListener.onImageLoaded();
                    }
                });
            } catch (Exception e) {
                // A decoder opened before the failure is released, since nothing else holds it.
                if (opened != null) {
                    opened.recycle();
                }
                mainHandler.post(() -> {
                    // Failures of a superseded load are not reported.
                    if (gen == generation && onImageEventListener != null) {
                        onImageEventListener.onImageLoadError(e);
                    }
                });
            }
        });
    }

    /**
     * File uris are opened by path. Any other scheme goes through the content resolver, and the
     * stream is closed once the decoder is created; a null stream becomes a FileNotFoundException.
     */
    private static BitmapRegionDecoder openDecoder(Context context, Uri uri) throws Exception {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) && uri.getPath() != null) {
            return BitmapRegionDecoder.newInstance(uri.getPath(), false);
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new java.io.FileNotFoundException(uri.toString());
            }
            return BitmapRegionDecoder.newInstance(in, false);
        }
    }

    private void reset() {
        // Raising the generation first makes any decode still in flight drop its result.
        generation++;
        source = null;
        if (decoder != null) {
            BitmapRegionDecoder old = decoder;
            decoder = null;
            // Recycling under the decoder's monitor waits for a detail decode that already holds
            // it.
            synchronized (old) {
                old.recycle();
            }
        }
        baseBitmap = null;
        detailBitmap = null;
        sWidth = 0;
        sHeight = 0;
        attacher.reset();
    }

    /** The image at zoom 1, in view coordinates, by the minimum scale type. */
    private void updateBase() {
        int w = getWidth();
        int h = getHeight();
        // Returns until the view is laid out and an image is loaded; onSizeChanged and the
        // base-load callback both call it, so whichever happens last does the fit.
        if (w <= 0 || h <= 0 || sWidth <= 0 || sHeight <= 0) {
            return;
        }
        float scale;
        float left;
        float top;
        // Example: a 1000 × 20000 page in a 1080 × 1920 view gets a scale of 1.08. Its 21600 px
        // height exceeds 1920, so top is 0; an image shorter than the view is centered vertically
        // instead.
        if (minimumScaleType == SCALE_TYPE_FIT_WIDTH) {
            scale = w / (float) sWidth;
            left = 0;
            top = sHeight * scale < h ? (h - sHeight * scale) / 2 : 0;
        } else if (minimumScaleType == SCALE_TYPE_CENTER_CROP) {
            // The larger ratio makes both sides at least fill the view; the side that overflows
            // gets a negative offset and stays centered.
            scale = Math.max(w / (float) sWidth, h / (float) sHeight);
            left = (w - sWidth * scale) / 2;
            top = (h - sHeight * scale) / 2;
        } else {
            scale = Math.min(w / (float) sWidth, h / (float) sHeight);
            left = (w - sWidth * scale) / 2;
            top = (h - sHeight * scale) / 2;
        }
        baseMatrix.reset();
        baseMatrix.postScale(scale, scale);
        baseMatrix.postTranslate(left, top);
        // The attacher is given the fitted image bounds in view coordinates.
        attacher.setContentRect(new RectF(left, top, left + sWidth * scale, top + sHeight * scale));
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBase();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (baseBitmap == null) {
            return;
        }
        // source pixels -> view: base fit, then the user's zoom and pan
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(attacher.getDrawMatrix());
        canvas.save();
        canvas.concat(drawMatrix);
        canvas.save();
        // The base bitmap is baseSample times smaller than the source, so this scale makes it
        // cover source coordinates; for example, a 125 × 2500 base at sample 8 spans 1000 × 20000.
        canvas.scale(baseSample, baseSample);
        canvas.drawBitmap(baseBitmap, 0, 0, bitmapPaint);
        canvas.restore();
        if (detailBitmap != null) {
            canvas.save();
            // The detail bitmap sits at its region's origin in source pixels and is scaled up by
            // its own sample.
            canvas.translate(detailRegion.left, detailRegion.top);
            canvas.scale(detailSample, detailSample);
            canvas.drawBitmap(detailBitmap, 0, 0, bitmapPaint);
            canvas.restore();
        }
        canvas.restore();
        // Needs the drawMatrix set above; each draw checks whether the current zoom and pan call
        // for a new detail decode.
        requestDetail();
    }

    /** Decodes the part of the image on screen at the sample size the zoom needs. */
    private void requestDetail() {
        // With tiling disabled, only the base layer is ever drawn.
        if (decoder == null || detailPending || !tiling) {
            return;
        }
        float[] values = new float[9];
        drawMatrix.getValues(values);
        // Read as screen pixels per source pixel.
        float screenPerSource = values[Matrix.MSCALE_X];
        int wanted = 1;
        // wanted becomes the largest power of two that still gives at least one decoded pixel per
        // screen pixel. Example: at 0.3 screen px per source px, 0.6 ≤ 1 gives 2, then 1.2 > 1
        // stops, so wanted is 2.
        while (screenPerSource * wanted * 2 <= 1f) {
            wanted *= 2;
        }
        // If the base is already as sharp as needed, the old detail is dropped; for example, with
        // base sample 8, a detail is decoded only once wanted falls to 4 or less.
        if (wanted >= baseSample) {
            detailBitmap = null;
            return;
        }
        Matrix inverse = new Matrix();
        if (!drawMatrix.invert(inverse)) {
            return;
        }
        RectF visible = new RectF(0, 0, getWidth(), getHeight());
        // The view rectangle is mapped back into source pixels, then rounded outward.
        inverse.mapRect(visible);
        final Rect region = new Rect((int) Math.floor(visible.left), (int) Math.floor(visible.top),
                (int) Math.ceil(visible.right), (int) Math.ceil(visible.bottom));
        // Clips the region to the image; the result is false when the view shows none of the
        // image.
        if (!region.intersect(0, 0, sWidth, sHeight)) {
            return;
        }
        // A detail at the same sample that already covers the visible region is kept.
        if (detailBitmap != null && detailSample == wanted && detailRegion.contains(region)) {
            return;
        }
        // a margin around the screen, so that small pans need no new decode
        region.inset(-region.width() / 4, -region.height() / 4);
        // Example: a 400 × 800 region grows by 100 and 200 px on each side to 600 × 1200, then is
        // clipped back to the image.
        region.intersect(0, 0, sWidth, sHeight);
        detailPending = true;
        final int sample = wanted;
        final int gen = generation;
        // Captured now; the background decode uses this decoder and generation even if a new image
        // arrives, and the generation check below discards the result.
        final BitmapRegionDecoder regionDecoder = decoder;
        DECODER.execute(() -> {
            Bitmap bitmap = null;
            Exception error = null;
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = sample;
                // Holding the monitor stops reset from recycling the decoder mid-decode; a decoder
                // already recycled yields no bitmap.
                synchronized (regionDecoder) {
                    if (!regionDecoder.isRecycled()) {
                        bitmap = regionDecoder.decodeRegion(region, options);
                    }
                }
            } catch (Exception e) {
                error = e;
            }
            final Bitmap result = bitmap;
            final Exception failure = error;
            mainHandler.post(() -> {
                // Cleared before the generation check, since reset does not clear it and a stale
                // flag would block all later detail requests.
                detailPending = false;
                if (gen != generation) {
                    return;
                }
                if (failure != null) {
                    if (onImageEventListener != null) {
                        onImageEventListener.onTileLoadError(failure);
                    }
                    return;
                }
                // A null result, from a recycled decoder, leaves the previous detail in place.
                if (result != null) {
                    detailBitmap = result;
                    detailRegion.set(region);
                    detailSample = sample;
                    // The redraw calls requestDetail again, which may ask for a further region.
                    invalidate();
                }
            });
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The attacher sees each touch first; View handles only those it does not consume.
        return attacher.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the detail is dropped; the decoder and the base layer are kept, and a later draw
        // can decode the detail again.
        detailBitmap = null;
    }
}
