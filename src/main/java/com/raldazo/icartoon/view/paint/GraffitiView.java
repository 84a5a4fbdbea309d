/*
 * Shows an image with a stack of drawn items and a redo stack, mapping view pixels to image pixels
 * through a fit-to-view scale and centring offset followed by the user's zoom and move. Touches
 * are turned into image pixels by toX and toY. The free-hand pen starts a stroke item on each
 * touch down. The other pens drag the topmost shape under the finger, or ask the listener to
 * create one there. onDraw applies the same transform, and save() redraws the items on a full-size
 * copy of the image.
 */
package com.raldazo.icartoon.view.paint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws on an image: free hand, or shapes (rectangle, arrow, mosaic, text) that can be selected
 * and moved. The image fits the view and can be zoomed and moved (setScale, setTrans); drawing
 * is kept in image pixels. Every stroke or shape can be undone and redone, and save() gives the
 * image with the drawing at its full size.
 */
public class GraffitiView extends View {

    public enum Pen {
        /** Free hand. */
        HAND,
        TEXT,
        RECT,
        MOS,
        ARROW
    }

    private static final int DEFAULT_COLOR = Color.RED;

    private final GraffitiListener listener;
    private Bitmap bitmap;
    private Pen pen = Pen.HAND;
    private float paintSize;
    private int color = DEFAULT_COLOR;
    private boolean isDrawableOutside;

    /**
     * Items in drawing order, last on top; undo moves the last one to undoneStack and stepNext
     * moves it back, while adding a new stroke or shape empties undoneStack.
     */
    private final List<GraffitiSelectableItem> itemStack = new ArrayList<>();
    private final List<GraffitiSelectableItem> undoneStack = new ArrayList<>();
    private GraffitiSelectableItem selectedItem;

    /** The fit of the image in the view; then the user's zoom and move. */
    private float baseScale = 1f;
    private float centreTranX;
    private float centreTranY;
    private float scale = 1f;
    private float transX;
    private float transY;
    private boolean ready;

    /**
     * The stroke of the current touch; it is null between touches and for the other pens.
     */
    private GraffitiPath currentPath;
    private boolean draggingSelected;
    /**
     * True while the item just added by addSelectableItem follows the finger to set its size; each
     * touch down and up clears it.
     */
    private boolean creating;
    /**
     * The previous touch point in image pixels, so drags move items by image-pixel distances at
     * any zoom.
     */
    private float lastX;
    private float lastY;

    public GraffitiView(Context context, Bitmap bitmap, GraffitiListener listener) {
        super(context);
        this.bitmap = bitmap;
        this.listener = listener;
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        if (bitmap == null && listener != null) {
            // Posted, so the listener hears of the missing image only after the constructor has
            // returned.
            post(() -> listener.onError(-1, "bitmap is null!"));
        }
    }

    // ---- image and view geometry ----

    /** Fits the image into the view and starts again at zoom 1. */
    public void initCanvas() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Fit example: a 1080 by 1920 view and a 2160 by 1440 image give sx 0.5 and sy about 1.33,
        // so baseScale 0.5, centreTranX 0 and centreTranY (1920 - 720) / 2 = 600.
        float sx = getWidth() / (float) bitmap.getWidth();
        float sy = getHeight() / (float) bitmap.getHeight();
        baseScale = Math.min(sx, sy);
        centreTranX = (getWidth() - bitmap.getWidth() * baseScale) / 2;
        centreTranY = (getHeight() - bitmap.getHeight() * baseScale) / 2;
        // An unset pen size becomes 30 view pixels at zoom 1, stored in image pixels: 60 when
        // baseScale is 0.5.
        if (paintSize <= 0) {
            paintSize = 30 / baseScale;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initCanvas();
        // onReady fires once, on the first size change that finds both an image and a non-zero
        // size.
        if (!ready && bitmap != null && w > 0 && h > 0) {
            ready = true;
            if (listener != null) {
                listener.onReady();
            }
        }
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        initCanvas();
        invalidate();
    }

    /** The image drawn on (without the drawing). */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
        invalidate();
    }

    public float getTransX() {
        return transX;
    }

    public float getTransY() {
        return transY;
    }

    public void setTrans(float transX, float transY) {
        this.transX = transX;
        this.transY = transY;
        invalidate();
    }

    /** The image x (in pixels) under view x. */
    public float toX(float touchX) {
        // Undoes, in reverse order, the move, zoom, centring offset and fit scale that onDraw
        // applies; in the example above, with no zoom or move, view x 540 maps to image x 1080.
        return ((touchX - transX) / scale - centreTranX) / baseScale;
    }

    public float toY(float touchY) {
        return ((touchY - transY) / scale - centreTranY) / baseScale;
    }

    /** The move that puts image x graffitiX under view x touchX at the current zoom. */
    public float toTransX(float touchX, float graffitiX) {
        // Solves toX(touchX) == graffitiX for transX, so a zoom can keep the same image point
        // under the finger.
        return touchX - (graffitiX * baseScale + centreTranX) * scale;
    }

    public float toTransY(float touchY, float graffitiY) {
        return touchY - (graffitiY * baseScale + centreTranY) * scale;
    }

    /** The image is never turned in this view. */
    public int getGraffitiRotateDegree() {
        return 0;
    }

    /** The image's centre, the pivot of a turn. */
    public float getOriginalPivotX() {
        return bitmap == null ? 0 : bitmap.getWidth() / 2f;
    }

    public float getOriginalPivotY() {
        return bitmap == null ? 0 : bitmap.getHeight() / 2f;
    }

    // ---- pen ----

    public void setPen(Pen pen) {
        this.pen = pen;
        select(null);
    }

    public Pen getPen() {
        return pen;
    }

    /** Pen size in image pixels. */
    public void setPaintSize(float paintSize) {
        this.paintSize = paintSize;
    }

    public float getPaintSize() {
        return paintSize;
    }

    public int getColor() {
        return color;
    }

    /** Whether free-hand lines may go past the image's edges. */
    public void setIsDrawableOutside(boolean isDrawableOutside) {
        this.isDrawableOutside = isDrawableOutside;
    }

    // ---- items ----

    public void addSelectableItem(GraffitiSelectableItem item) {
        // The new item is selected and creating is set, so the moves of the touch that asked for
        // it size it through drawTo.
        itemStack.add(item);
        undoneStack.clear();
        select(item);
        creating = true;
    }

    public List<GraffitiSelectableItem> getSelectedItemStack() {
        // Returns the live list, so changes to it change what is drawn.
        return itemStack;
    }

    public List<GraffitiSelectableItem> getTmpSelectedItemStack() {
        return undoneStack;
    }

    public GraffitiSelectableItem getSelectedItem() {
        return selectedItem;
    }

    public void removeSelectedItem() {
        if (selectedItem != null) {
            // The removed item is not put on undoneStack, so stepNext cannot bring it back.
            itemStack.remove(selectedItem);
            select(null);
            invalidate();
        }
    }

    /** Takes back the last stroke or shape. */
    public void undo() {
        if (!itemStack.isEmpty()) {
            GraffitiSelectableItem item = itemStack.remove(itemStack.size() - 1);
            undoneStack.add(item);
            // An undone item that was selected is deselected, so no frame is drawn round something
            // no longer shown.
            if (item == selectedItem) {
                select(null);
            }
            invalidate();
        }
    }

    /** Puts back the last thing taken back. */
    public void stepNext() {
        if (!undoneStack.isEmpty()) {
            itemStack.add(undoneStack.remove(undoneStack.size() - 1));
            invalidate();
        }
    }

    private void select(GraffitiSelectableItem item) {
        GraffitiSelectableItem old = selectedItem;
        selectedItem = item;
        if (listener != null) {
            // Selecting the item already selected tells the listener nothing; otherwise the old
            // item hears false before the new one hears true.
            if (old != null && old != item) {
                listener.onSelectedItem(old, false);
            }
            if (item != null && item != old) {
                listener.onSelectedItem(item, true);
            }
        }
    }

    /** The image with the drawing at full size goes to the listener. */
    public void save() {
        if (bitmap == null) {
            if (listener != null) {
                listener.onError(-1, "bitmap is null!");
            }
            return;
        }
        select(null);
        // The mutable ARGB_8888 copy lets the canvas draw while the shown image stays as it is;
        // items draw in image pixels, so no transform is needed here.
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        for (GraffitiSelectableItem item : itemStack) {
            item.draw(canvas);
        }
        if (listener != null) {
            listener.onSaved(result, null);
        }
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        // Canvas calls act on points in reverse order: an image point is scaled by baseScale,
        // shifted by the centring offset, scaled by the zoom, then shifted by the move, which is
        // what toX and toY undo.
        canvas.save();
        canvas.translate(transX, transY);
        canvas.scale(scale, scale);
        canvas.translate(centreTranX, centreTranY);
        canvas.scale(baseScale, baseScale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        if (!isDrawableOutside) {
            // Clipping only after the image is drawn limits the drawing, not the image.
            canvas.clipRect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        for (GraffitiSelectableItem item : itemStack) {
            item.draw(canvas);
        }
        if (selectedItem != null) {
            Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
            frame.setStyle(Paint.Style.STROKE);
            frame.setColor(0x88ffffff);
            // Dividing by the total scale keeps the frame 2 view pixels wide and 8 view pixels out
            // at any zoom.
            frame.setStrokeWidth(2 / (baseScale * scale));
            Rect r = selectedItem.getBounds();
            float pad = 8 / (baseScale * scale);
            canvas.drawRect(r.left - pad, r.top - pad, r.right + pad, r.bottom + pad, frame);
        }
        canvas.restore();
    }

    private GraffitiSelectableItem itemAt(float x, float y) {
        // Searches from the top of the stack down, so the shape drawn last wins where shapes
        // overlap; free-hand strokes are skipped and can never be picked.
        for (int i = itemStack.size() - 1; i >= 0; i--) {
            GraffitiSelectableItem item = itemStack.get(i);
            if (item.getPen() != Pen.HAND && item.contains(x, y)) {
                return item;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = toX(event.getX());
        float y = toY(event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                creating = false;
                draggingSelected = false;
                if (pen == Pen.HAND) {
                    currentPath = new GraffitiPath(paintSize, color, x, y);
                    // The stroke is pushed at touch down, so it shows while the finger moves and
                    // undo takes it back whole.
                    itemStack.add(currentPath);
                    undoneStack.clear();
                } else {
                    GraffitiSelectableItem hit = itemAt(x, y);
                    if (hit != null) {
                        select(hit);
                        draggingSelected = true;
                    } else if (listener != null) {
                        select(null);
                        // creating was cleared above before this call, so it is true afterwards
                        // only if the listener calls addSelectableItem, and then this touch's
                        // moves size the new shape.
                        listener.onCreateSelectableItem(pen, x, y);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentPath != null) {
                    currentPath.lineTo(x, y);
                } else if (selectedItem != null) {
                    if (creating) {
                        selectedItem.drawTo(x, y);
                    } else if (draggingSelected) {
                        selectedItem.moveBy(x - lastX, y - lastY);
                    }
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The lift point is added last; clearing currentPath ends the stroke, so later
                // moves without a new touch down leave it alone.
                if (currentPath != null) {
                    currentPath.lineTo(x, y);
                    currentPath = null;
                } else if (listener != null && selectedItem != null) {
                    listener.onActionUp(selectedItem, x, y);
                }
                creating = false;
                draggingSelected = false;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /** A free-hand stroke. */
    private static class GraffitiPath extends GraffitiSelectableItem {
        private final Path path = new Path();
        /**
         * The running box of all the stroke's points; lineTo copies it into souX, souY, eX and eY
         * so getBounds and the selection frame follow the stroke.
         */
        private float minX;
        private float minY;
        private float maxX;
        private float maxY;

        GraffitiPath(float size, int color, float x, float y) {
            super(Pen.HAND, size, color, 0, 0, x, y, 0, 0);
            path.moveTo(x, y);
            minX = maxX = x;
            minY = maxY = y;
        }

        void lineTo(float x, float y) {
            path.lineTo(x, y);
            minX = Math.min(minX, x);
            minY = Math.min(minY, y);
            maxX = Math.max(maxX, x);
            maxY = Math.max(maxY, y);
            souX = minX;
            souY = minY;
            eX = maxX - minX;
            eY = maxY - minY;
        }

        @Override
        void draw(Canvas canvas) {
            paint.setStyle(Paint.Style.STROKE);
            // The full pen size is the stroke width, with round caps and joins so ends and corners
            // come out smooth.
            paint.setStrokeWidth(size);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setColor(color);
            canvas.drawPath(path, paint);
        }
    }
}
