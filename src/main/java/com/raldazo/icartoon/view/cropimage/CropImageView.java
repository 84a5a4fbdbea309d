/*
 * Displays a bitmap fitted and centred in the padded view area, with a crop frame over it that the
 * user drags or resizes. The state lives in two rectangles in view coordinates: imageRect, where
 * the bitmap is drawn, and cropRect, the frame. getCropRect and setCropRect convert between
 * cropRect and original-image pixels using the ratio of originalWidth to imageRect's width. An
 * image comes from setImageBitmap or setImageUriAsync; the latter decodes on a shared worker
 * thread and posts the result back to the main thread. A crop set before layout waits in
 * pendingCropRect, and crops are cut from the possibly downsampled bitmap, so coordinates are
 * divided by sampleSize.
 */
package com.raldazo.icartoon.view.cropimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows an image with a crop frame over it. The frame is moved by dragging inside it and resized
 * by its corners and sides; the image outside it is dimmed. Crop rectangles are in the pixels of
 * the original image.
 */
public class CropImageView extends View {

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public interface OnSetCropOverlayReleasedListener {
        /** The user let go of the frame; rect is the new crop rectangle. */
        void onCropOverlayReleased(Rect rect);
    }

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    /** The outcome of a crop. */
    public static class CropResult {
        private final Bitmap bitmap;
        private final Exception error;

        CropResult(Bitmap bitmap, Exception error) {
            this.bitmap = bitmap;
            this.error = error;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public Exception getError() {
            return error;
        }
    }

    /**
     * One single-thread executor shared by every instance, so decodes and crops run one at a time
     * in the order they were submitted. The daemon flag keeps the thread from blocking process
     * exit.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "crop-image");
        t.setDaemon(true);
        return t;
    });
    /**
     * Longest side a decoded bitmap may have before the sample factor doubles again.
     */
    private static final int MAX_DECODE_SIDE = 2048;
    /**
     * Handle values: HANDLE_MOVE drags the whole frame, and the side constants are bit flags that
     * combine for corners, such as LEFT | TOP = 6. Side combinations are always even, so they
     * never equal HANDLE_MOVE.
     */
    private static final int HANDLE_NONE = 0;
    private static final int HANDLE_MOVE = 1;
    private static final int LEFT = 2;
    private static final int TOP = 4;
    private static final int RIGHT = 8;
    private static final int BOTTOM = 16;

    /**
     * Background results are posted here so that fields are changed and listeners called only on
     * the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Touch band around the frame's edges, in pixels; it also sets the length of the drawn corner
     * marks.
     */
    private final float touchSlop;
    /**
     * Smallest width or height a resize may leave the frame with, in pixels.
     */
    private final float minCropSize;

    private Bitmap bitmap;
    private Uri imageUri;
    /**
     * The factor by which the loaded bitmap is smaller than the source. originalWidth and
     * originalHeight keep the source size, so original pixel / sampleSize = bitmap pixel.
     */
    private int sampleSize = 1;
    private int originalWidth;
    private int originalHeight;
    /**
     * Empty whenever there is no bitmap or no content area. getCropRect, onDraw and onTouchEvent
     * all treat that as nothing to show.
     */
    private final RectF imageRect = new RectF();
    private final RectF cropRect = new RectF();
    /**
     * A crop requested before imageRect existed, held until layoutImage can apply it.
     */
    private Rect pendingCropRect;

    /**
     * Set on ACTION_DOWN and used for the rest of the gesture; HANDLE_NONE means this view ignores
     * the gesture.
     */
    private int handle = HANDLE_NONE;
    private float lastX;
    private float lastY;

    private OnCropImageCompleteListener onCropImageCompleteListener;
    private OnSetCropOverlayReleasedListener onSetCropOverlayReleasedListener;
    private OnSetImageUriCompleteListener onSetImageUriCompleteListener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are given in dp and converted with the screen density. At density 3, touchSlop is
        // 72 px and minCropSize is 126 px.
        float density = getResources().getDisplayMetrics().density;
        touchSlop = 24 * density;
        minCropSize = 42 * density;
        dimPaint.setColor(0x99000000);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * density);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setColor(0x88ffffff);
        guidePaint.setStrokeWidth(density);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStrokeWidth(4 * density);
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener l) {
        onCropImageCompleteListener = l;
    }

    public void setOnSetCropOverlayReleasedListener(OnSetCropOverlayReleasedListener l) {
        onSetCropOverlayReleasedListener = l;
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener l) {
        onSetImageUriCompleteListener = l;
    }

    /**
     * Clearing imageUri makes any decode still running for an earlier URI get dropped when it
     * finishes. sampleSize is 1 because this bitmap is taken as the full-size original.
     */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.imageUri = null;
        this.sampleSize = 1;
        originalWidth = bitmap == null ? 0 : bitmap.getWidth();
        originalHeight = bitmap == null ? 0 : bitmap.getHeight();
        layoutImage(true);
    }

    /** Loads the image in the background (at most 2048 px a side); the listener is told when done. */
    public void setImageUriAsync(final Uri uri) {
        // Recorded before the work starts; the posted callback compares against it so that only
        // the latest request is applied.
        imageUri = uri;
        final Context context = getContext().getApplicationContext();
        WORKER.execute(() -> {
            Bitmap decoded = null;
            Exception error = null;
            int sample = 1;
            int ow = 0;
            int oh = 0;
            try {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                // The first pass reads only the dimensions and does not allocate pixels. The
                // stream is then opened again for the real decode, because the first pass has
                // already consumed it.
                bounds.inJustDecodeBounds = true;
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    BitmapFactory.decodeStream(in, null, bounds);
                }
                ow = bounds.outWidth;
                oh = bounds.outHeight;
                // Doubles the sample factor until both sides fit. For a 5000x3000 image: at 1,
                // 5000 > 2048; at 2, 2500 > 2048; at 4, both fit, so the bitmap decodes at about
                // 1250x750. If the bounds could not be read, the sizes are not positive and the
                // factor stays 1.
                while (ow / sample > MAX_DECODE_SIDE || oh / sample > MAX_DECODE_SIDE) {
                    sample *= 2;
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = sample;
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    decoded = BitmapFactory.decodeStream(in, null, options);
                }
                // decodeStream returns null for data it cannot decode, so that case is turned into
                // an error for the listener.
                if (decoded == null) {
                    error = new IllegalStateException("Failed to decode image: " + uri);
                }
            } catch (Exception e) {
                error = e;
            }
            final Bitmap result = decoded;
            final Exception failure = error;
            final int finalSample = sample;
            final int finalW = ow;
            final int finalH = oh;
            mainHandler.post(() -> {
                // Reference comparison: if a newer setImageUriAsync or setImageBitmap has changed
                // imageUri since this load began, the result is discarded and the listener is not
                // called.
                if (uri != imageUri) {
                    return;
                }
                // On failure the previous bitmap and frame stay as they were, but the listener
                // still gets the URI and the error.
                if (result != null) {
                    bitmap = result;
                    sampleSize = finalSample;
                    originalWidth = finalW;
                    originalHeight = finalH;
                    layoutImage(true);
                }
                if (onSetImageUriCompleteListener != null) {
                    onSetImageUriCompleteListener.onSetImageUriComplete(this, uri, failure);
                }
            });
        });
    }

    public Uri getImageUri() {
        return imageUri;
    }

    /** The image is never turned here. */
    public int getRotatedDegrees() {
        return 0;
    }

    /**
     * Uses the source size, not the size of the possibly downsampled bitmap.
     */
    public Rect getWholeImageRect() {
        return new Rect(0, 0, originalWidth, originalHeight);
    }

    /** The crop rectangle in original image pixels (empty before an image is shown). */
    public Rect getCropRect() {
        if (bitmap == null || imageRect.isEmpty()) {
            return new Rect();
        }
        // scale is original pixels per view pixel. With originalWidth 4000 and imageRect 1000
        // wide, scale is 4, so a frame edge 150 px right of imageRect.left maps to x = 600. The
        // intersect afterwards trims rounding overshoot at the image edges.
        float scale = originalWidth / imageRect.width();
        int left = Math.round((cropRect.left - imageRect.left) * scale);
        int top = Math.round((cropRect.top - imageRect.top) * scale);
        int right = Math.round((cropRect.right - imageRect.left) * scale);
        int bottom = Math.round((cropRect.bottom - imageRect.top) * scale);
        Rect rect = new Rect(left, top, right, bottom);
        rect.intersect(0, 0, originalWidth, originalHeight);
        return rect;
    }

    /** Moves the frame to rect (original image pixels); an empty rect gives the starting frame. */
    public void setCropRect(Rect rect) {
        // Before layout, a copy is stored and applied by layoutImage once the view has a size. A
        // null or empty rect clears any pending request.
        if (bitmap == null || imageRect.isEmpty()) {
            pendingCropRect = rect == null ? null : new Rect(rect);
            return;
        }
        if (rect == null || rect.isEmpty()) {
            resetCropRect();
        } else {
            // The inverse of getCropRect's scale. The intersect keeps the frame inside the drawn
            // image even when rect reaches past the source bounds.
            float scale = imageRect.width() / originalWidth;
            cropRect.set(imageRect.left + rect.left * scale, imageRect.top + rect.top * scale,
                    imageRect.left + rect.right * scale, imageRect.top + rect.bottom * scale);
            cropRect.intersect(imageRect);
        }
        // Both branches notify the release listener with the frame converted back to original
        // pixels, so callers that set the frame from code get the same callback as a drag.
        invalidate();
        if (onSetCropOverlayReleasedListener != null) {
            onSetCropOverlayReleasedListener.onCropOverlayReleased(getCropRect());
        }
    }

    /** The four corners of the crop in original image pixels: x0,y0 (top left) ... clockwise. */
    public float[] getCropPoints() {
        Rect r = getCropRect();
        // Corners go clockwise from top left: top right, bottom right, bottom left, each as an x,y
        // pair.
        return new float[]{r.left, r.top, r.right, r.top, r.right, r.bottom, r.left, r.bottom};
    }

    /** The part of the image inside the frame (at the loaded resolution). */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        Rect r = getCropRect();
        // Converts original pixels to bitmap pixels; with sampleSize 4, an offset of 400 becomes
        // 100. The min keeps the size within the bitmap, and the max keeps it at least 1, because
        // createBitmap rejects zero sizes.
        int left = r.left / sampleSize;
        int top = r.top / sampleSize;
        int width = Math.max(1, Math.min(bitmap.getWidth() - left, r.width() / sampleSize));
        int height = Math.max(1, Math.min(bitmap.getHeight() - top, r.height() / sampleSize));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    /** Crops in the background; the complete listener gets the result. */
    public void getCroppedImageAsync() {
        // Rect, bitmap and sample factor are captured on the calling thread, so the worker crops a
        // consistent snapshot even if the image changes meanwhile.
        final Rect rect = getCropRect();
        final Bitmap source = bitmap;
        final int sample = sampleSize;
        WORKER.execute(() -> {
            Bitmap cropped = null;
            Exception error = null;
            try {
                // With no image, the listener receives an error result instead of an exception
                // being thrown to the caller.
                if (source == null) {
                    throw new IllegalStateException("No image to crop");
                }
                int left = rect.left / sample;
                int top = rect.top / sample;
                int width = Math.max(1, Math.min(source.getWidth() - left, rect.width() / sample));
                int height = Math.max(1, Math.min(source.getHeight() - top, rect.height() / sample));
                cropped = Bitmap.createBitmap(source, left, top, width, height);
            } catch (Exception e) {
                error = e;
            }
            final CropResult result = new CropResult(cropped, error);
            // Unlike the URI load, this has no check for staleness: the listener always receives
            // the result, on the main thread.
            mainHandler.post(() -> {
                if (onCropImageCompleteListener != null) {
                    onCropImageCompleteListener.onCropImageComplete(this, result);
                }
            });
        });
    }

    private void layoutImage(boolean resetCrop) {
        // Content area inside the padding; nothing is placed until it has a positive size, so this
        // is first useful from onSizeChanged.
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (bitmap == null || w <= 0 || h <= 0) {
            imageRect.setEmpty();
            invalidate();
            return;
        }
        // Fit-centre uses the smaller of the two ratios. A 2000x1000 bitmap in a 1000x1000 area
        // gets scale 0.5 and is drawn 1000x500, with 250 px above and below.
        float scale = Math.min(w / (float) bitmap.getWidth(), h / (float) bitmap.getHeight());
        float dw = bitmap.getWidth() * scale;
        float dh = bitmap.getHeight() * scale;
        float left = getPaddingLeft() + (w - dw) / 2;
        float top = getPaddingTop() + (h - dh) / 2;
        imageRect.set(left, top, left + dw, top + dh);
        // The pending field is cleared before setCropRect runs, so the request is applied exactly
        // once. Because imageRect is now set, setCropRect applies it directly and notifies the
        // release listener.
        if (pendingCropRect != null && !pendingCropRect.isEmpty()) {
            Rect pending = pendingCropRect;
            pendingCropRect = null;
            setCropRect(pending);
        } else if (resetCrop || cropRect.isEmpty()) {
            resetCropRect();
        }
        invalidate();
    }

    /** The starting frame: the image less a tenth on each side. */
    private void resetCropRect() {
        // For a 1000x500 imageRect the frame is inset 100 px left and right and 50 px top and
        // bottom.
        float insetX = imageRect.width() * 0.1f;
        float insetY = imageRect.height() * 0.1f;
        cropRect.set(imageRect.left + insetX, imageRect.top + insetY, imageRect.right - insetX, imageRect.bottom - insetY);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The frame is saved in original pixels before imageRect changes, then rebuilt at the new
        // scale, so after a resize it covers the same part of the image.
        Rect keep = bitmap != null && !imageRect.isEmpty() ? getCropRect() : null;
        layoutImage(keep == null);
        if (keep != null && !keep.isEmpty()) {
            float scale = imageRect.width() / originalWidth;
            cropRect.set(imageRect.left + keep.left * scale, imageRect.top + keep.top * scale,
                    imageRect.left + keep.right * scale, imageRect.top + keep.bottom * scale);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || imageRect.isEmpty()) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
        // dim outside the frame
        Path outside = new Path();
        // With the even-odd rule the overlap of the two rectangles is left unfilled, so only the
        // band between the image edge and the frame is dimmed.
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(imageRect, Path.Direction.CW);
        outside.addRect(cropRect, Path.Direction.CW);
        canvas.drawPath(outside, dimPaint);
        // guidelines in thirds
        float thirdW = cropRect.width() / 3;
        float thirdH = cropRect.height() / 3;
        // Draws two vertical and two horizontal lines, at one third and two thirds of the frame.
        for (int i = 1; i <= 2; i++) {
            canvas.drawLine(cropRect.left + thirdW * i, cropRect.top, cropRect.left + thirdW * i, cropRect.bottom, guidePaint);
            canvas.drawLine(cropRect.left, cropRect.top + thirdH * i, cropRect.right, cropRect.top + thirdH * i, guidePaint);
        }
        canvas.drawRect(cropRect, borderPaint);
        // Corner marks use the touch band length, so they show roughly how far the grab area
        // reaches.
        float len = touchSlop;
        canvas.drawLine(cropRect.left, cropRect.top, cropRect.left + len, cropRect.top, cornerPaint);
        canvas.drawLine(cropRect.left, cropRect.top, cropRect.left, cropRect.top + len, cornerPaint);
        canvas.drawLine(cropRect.right, cropRect.top, cropRect.right - len, cropRect.top, cornerPaint);
        canvas.drawLine(cropRect.right, cropRect.top, cropRect.right, cropRect.top + len, cornerPaint);
        canvas.drawLine(cropRect.left, cropRect.bottom, cropRect.left + len, cropRect.bottom, cornerPaint);
        canvas.drawLine(cropRect.left, cropRect.bottom, cropRect.left, cropRect.bottom - len, cornerPaint);
        canvas.drawLine(cropRect.right, cropRect.bottom, cropRect.right - len, cropRect.bottom, cornerPaint);
        canvas.drawLine(cropRect.right, cropRect.bottom, cropRect.right, cropRect.bottom - len, cornerPaint);
    }

    /**
     * Finds what a touch grabs. A touch more than touchSlop outside the frame grabs nothing. Near
     * an edge it grabs that side, and near two edges it grabs the corner. Left is tested before
     * right and top before bottom, so on a frame narrower than twice the slop, the left or top
     * side wins. A touch inside the frame but away from the edges moves the whole frame.
     */
    private int handleAt(float x, float y) {
        int h = 0;
        boolean inX = x >= cropRect.left - touchSlop && x <= cropRect.right + touchSlop;
        boolean inY = y >= cropRect.top - touchSlop && y <= cropRect.bottom + touchSlop;
        if (!inX || !inY) {
            return HANDLE_NONE;
        }
        if (Math.abs(x - cropRect.left) <= touchSlop) {
            h |= LEFT;
        } else if (Math.abs(x - cropRect.right) <= touchSlop) {
            h |= RIGHT;
        }
        if (Math.abs(y - cropRect.top) <= touchSlop) {
            h |= TOP;
        } else if (Math.abs(y - cropRect.bottom) <= touchSlop) {
            h |= BOTTOM;
        }
        if (h == 0 && cropRect.contains(x, y)) {
            return HANDLE_MOVE;
        }
        return h;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || imageRect.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handle = handleAt(x, y);
                lastX = x;
                lastY = y;
                // Stops an ancestor, such as a scrolling container, from taking over the gesture
                // while the frame is dragged.
                if (handle != HANDLE_NONE && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Returning false on ACTION_DOWN means the rest of this gesture is not delivered
                // to this view.
                return handle != HANDLE_NONE;
            case MotionEvent.ACTION_MOVE:
                if (handle == HANDLE_NONE) {
                    return false;
                }
                float dx = x - lastX;
                float dy = y - lastY;
                lastX = x;
                lastY = y;
                if (handle == HANDLE_MOVE) {
                    // The step is clamped so the frame stays inside the image. If the frame is 10
                    // px from the image's left edge, a dx of -30 becomes -10.
                    dx = Math.max(imageRect.left - cropRect.left, Math.min(dx, imageRect.right - cropRect.right));
                    dy = Math.max(imageRect.top - cropRect.top, Math.min(dy, imageRect.bottom - cropRect.bottom));
                    cropRect.offset(dx, dy);
                } else {
                    if ((handle & LEFT) != 0) {
                        // Each moved edge stays inside imageRect and at least minCropSize from the
                        // opposite edge; the clamp to the image edge is applied last.
                        cropRect.left = Math.max(imageRect.left, Math.min(cropRect.left + dx, cropRect.right - minCropSize));
                    }
                    if ((handle & RIGHT) != 0) {
                        cropRect.right = Math.min(imageRect.right, Math.max(cropRect.right + dx, cropRect.left + minCropSize));
                    }
                    if ((handle & TOP) != 0) {
                        cropRect.top = Math.max(imageRect.top, Math.min(cropRect.top + dy, cropRect.bottom - minCropSize));
                    }
                    if ((handle & BOTTOM) != 0) {
                        cropRect.bottom = Math.min(imageRect.bottom, Math.max(cropRect.bottom + dy, cropRect.top + minCropSize));
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a gesture that grabbed something notifies the release listener, with the
                // frame in original pixels.
                if (handle != HANDLE_NONE) {
                    handle = HANDLE_NONE;
                    if (onSetCropOverlayReleasedListener != null) {
                        onSetCropOverlayReleasedListener.onCropOverlayReleased(getCropRect());
                    }
                    return true;
                }
                return false;
            default:
                // Other actions, such as extra pointers, are consumed only while a drag is in
                // progress.
                return handle != HANDLE_NONE;
        }
    }
}
