/*
 * Keeps one Matrix, suppMatrix, that holds every zoom, pan and rotation of the content. A scale
 * detector, a gesture detector, a two-finger angle check, an OverScroller and frame-by-frame
 * animations all feed it. After each change, checkAndApply shifts the content so it is centred
 * when smaller than the view and leaves no edge gap when larger. It also records which horizontal
 * edge the content touches, which onScroll uses to let the parent take horizontal drags. The view
 * passes touches to onTouchEvent and sets content bounds with setContentRect.
 */
package com.raldazo.icartoon.view.preview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.OverScroller;

/**
 * The zoom and pan of an image view: pinch to zoom, drag to pan, fling, double tap to zoom in and
 * out, single tap and long press. The view draws its content (given at zoom 1 by
 * {@link #setContentRect}) through {@link #getDrawMatrix()}. While the content cannot move further
 * to one side, a drag to that side is left to the parent (e.g. a pager).
 */
public class Attacher {
    /** Whether a double tap zooms (shared by every zoomable view). */
    public static boolean isCanDoubleTap = true;
    /** Whether two fingers may also turn the image (shared by every zoomable view). */
    public static boolean isCanRotation = false;

    /**
     * A pinch may shrink the content to 0.75, after which lifting the fingers animates it back to
     * 1; a double tap steps through 1, 2 and 3.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 3f;
    private static final long ZOOM_DURATION = 200;

    /**
     * These values record which horizontal edge of the content lines up with the view: left,
     * right, both (content no wider than the view) or none.
     */
    private static final int EDGE_NONE = -1;
    private static final int EDGE_LEFT = 0;
    private static final int EDGE_RIGHT = 1;
    private static final int EDGE_BOTH = 2;

    private final View view;
    private final Matrix suppMatrix = new Matrix();
    /**
     * getDrawMatrix returns a copy of suppMatrix in this object, and each call overwrites it.
     */
    private final Matrix drawMatrix = new Matrix();
    private final RectF contentRect = new RectF();
    private final RectF displayRect = new RectF();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private final OverScroller scroller;

    private OnViewTapListener onViewTapListener;
    private OnScaleChangeListener onScaleChangeListener;
    private OnDoubleClickListener onDoubleClickListener;
    private View.OnLongClickListener onLongClickListener;

    private boolean canScale = true;
    private boolean doubleTapZoom = true;
    private int scrollEdge = EDGE_BOTH;
    private float lastAngle = Float.NaN;
    /**
     * The running fling; a fling frame stops once this field points elsewhere, which a new touch
     * or a newer fling causes.
     */
    private Runnable flingRunnable;

    public Attacher(View view) {
        this.view = view;
        scroller = new OverScroller(view.getContext());
        scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                if (!canScale || Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                float scale = getScale();
                // Growth is allowed only below MAX_SCALE and shrinking only above 0.75: at scale 3
                // a factor of 1.1 is refused, but 0.9 applies.
                if ((scale < MAX_SCALE || factor < 1f) && (scale > MIN_SCALE * 0.75f || factor > 1f)) {
                    suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    if (onScaleChangeListener != null) {
                        onScaleChangeListener.onScaleChange(factor, detector.getFocusX(), detector.getFocusY());
                    }
                    checkAndApply();
                }
                return true;
            }
        });
        gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onViewTapListener != null) {
                    onViewTapListener.onViewTap(Attacher.this.view, e.getX(), e.getY());
                } else {
                    Attacher.this.view.performClick();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (isCanDoubleTap && doubleTapZoom && canScale) {
                    float scale = getScale();
                    // A double tap steps 1 to 2, 2 back to 1, anything strictly between 2 and 3 up
                    // to 3, and 3 back to 1; the 0.01 margins absorb rounding.
                    float target = scale < MID_SCALE - 0.01f ? MID_SCALE : (scale < MAX_SCALE - 0.01f && scale > MID_SCALE + 0.01f ? MAX_SCALE : MIN_SCALE);
                    zoomTo(target, e.getX(), e.getY(), true);
                }
                if (onDoubleClickListener != null) {
                    onDoubleClickListener.onDoubleClick();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (onLongClickListener != null) {
                    onLongClickListener.onLongClick(Attacher.this.view);
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Drags are ignored during a pinch so the pinch alone moves the content.
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                suppMatrix.postTranslate(-distanceX, -distanceY);
                checkAndApply();
                ViewParent parent = Attacher.this.view.getParent();
                if (parent != null) {
                    // The parent may intercept when the content is no wider than the view. It may
                    // also intercept when the content is pinned at its left edge and the finger
                    // moves right, or at its right edge and the finger moves left, for example to
                    // turn a pager's page.
                    boolean atEdge = scrollEdge == EDGE_BOTH
                            || (scrollEdge == EDGE_LEFT && -distanceX >= 1f)
                            || (scrollEdge == EDGE_RIGHT && -distanceX <= -1f);
                    parent.requestDisallowInterceptTouchEvent(!atEdge);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startFling((int) -velocityX, (int) -velocityY);
                return true;
            }
        });
    }

    public void setOnViewTapListener(OnViewTapListener l) {
        onViewTapListener = l;
    }

    public void setOnScaleChangeListener(OnScaleChangeListener l) {
        onScaleChangeListener = l;
    }

    public void setOnDoubleClickListener(OnDoubleClickListener l) {
        onDoubleClickListener = l;
    }

    public void setOnLongClickListener(View.OnLongClickListener l) {
        onLongClickListener = l;
    }

    /** Whether a double tap zooms this view (besides the shared {@link #isCanDoubleTap}). */
    public void setDoubleTapZoom(boolean doubleTapZoom) {
        this.doubleTapZoom = doubleTapZoom;
    }

    public void setCanScale(boolean canScale) {
        this.canScale = canScale;
    }

    /** Where the content lies, in view coordinates, at zoom 1. */
    public void setContentRect(RectF rect) {
        contentRect.set(rect);
        checkAndApply();
    }

    public Matrix getDrawMatrix() {
        drawMatrix.set(suppMatrix);
        return drawMatrix;
    }

    /** The content as it is now shown, in view coordinates. */
    public RectF getDisplayRect() {
        // The same RectF is returned each time and is overwritten by the next call.
        displayRect.set(contentRect);
        suppMatrix.mapRect(displayRect);
        return displayRect;
    }

    public float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        float sx = values[Matrix.MSCALE_X];
        float skew = values[Matrix.MSKEW_Y];
        // Taking the length of the first column keeps the scale right under rotation: scale 2
        // turned 90 degrees has MSCALE_X 0 and MSKEW_Y 2, giving 2.
        return (float) Math.sqrt(sx * sx + skew * skew);
    }

    /** Zooms to scale around the view's centre. */
    public void setScale(float scale) {
        zoomTo(scale, view.getWidth() / 2f, view.getHeight() / 2f, false);
    }

    public void reset() {
        suppMatrix.reset();
        checkAndApply();
    }

    private void zoomTo(final float target, final float focusX, final float focusY, boolean animate) {
        if (!animate) {
            // Scales by the ratio of the target to the present scale; the floor of 0.0001 avoids
            // dividing by zero.
            float factor = target / Math.max(0.0001f, getScale());
            suppMatrix.postScale(factor, factor, focusX, focusY);
            checkAndApply();
            return;
        }
        final float start = getScale();
        final long startTime = System.currentTimeMillis();
        view.postOnAnimation(new Runnable() {
            @Override
            public void run() {
                float t = Math.min(1f, (System.currentTimeMillis() - startTime) / (float) ZOOM_DURATION);
                // The zoom is linear over 200 ms, and each frame scales by wanted over current.
                // Halfway from 1 to 2 with the scale now at 1.2, it applies 1.5 / 1.2 = 1.25. The
                // last frame has t = 1, lands on the target, and posts no further frame.
                float wanted = start + (target - start) * t;
                float factor = wanted / Math.max(0.0001f, getScale());
                suppMatrix.postScale(factor, factor, focusX, focusY);
                checkAndApply();
                if (t < 1f) {
                    view.postOnAnimation(this);
                }
            }
        });
    }

    private void startFling(int velocityX, int velocityY) {
        RectF rect = getDisplayRect();
        int viewW = view.getWidth();
        int viewH = view.getHeight();
        // Fling positions measure how far the content's left and top lie beyond the view's, so 0
        // shows the content's left or top edge and the maximum shows its right or bottom edge.
        int startX = Math.round(-rect.left);
        int startY = Math.round(-rect.top);
        int minX, maxX, minY, maxY;
        if (viewW < rect.width()) {
            minX = 0;
            maxX = Math.round(rect.width() - viewW);
        } else {
            // An axis where the content fits is pinned at its present position.
            minX = maxX = startX;
        }
        if (viewH < rect.height()) {
            minY = 0;
            maxY = Math.round(rect.height() - viewH);
        } else {
            minY = maxY = startY;
        }
        // Nothing to fling when both axes are pinned.
        if (startX == maxX && startY == maxY && minX == maxX && minY == maxY) {
            return;
        }
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
        final int[] last = {startX, startY};
        flingRunnable = new Runnable() {
            @Override
            public void run() {
                if (flingRunnable != this || !scroller.computeScrollOffset()) {
                    return;
                }
                int x = scroller.getCurrX();
                int y = scroller.getCurrY();
                // The scroller position grows as the content moves left or up, so the content
                // moves by the opposite of each step.
                suppMatrix.postTranslate(last[0] - x, last[1] - y);
                last[0] = x;
                last[1] = y;
                checkAndApply();
                // The frame reposts itself; the check at the top ends the chain once the scroller
                // finishes or another fling or touch replaces this one.
                view.postOnAnimation(this);
            }
        };
        view.postOnAnimation(flingRunnable);
    }

    /** Hands a touch to the gestures; true when it was used. */
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A new touch stops a fling: clearing flingRunnable ends its frame chain, and
            // forceFinished stops the scroller.
            flingRunnable = null;
            scroller.forceFinished(true);
            ViewParent parent = view.getParent();
            if (parent != null) {
                // The content claims the gesture first; onScroll hands horizontal drags back to
                // the parent at an edge.
                parent.requestDisallowInterceptTouchEvent(true);
            }
            lastAngle = Float.NaN;
        }
        if (isCanRotation && event.getPointerCount() == 2) {
            float angle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
            if (!Float.isNaN(lastAngle) && action == MotionEvent.ACTION_MOVE) {
                // Rotates about the view centre by the change in the angle between the two fingers
                // since the previous move; fingers turning from 0 to 10 degrees rotate the content
                // 10 degrees.
                suppMatrix.postRotate(angle - lastAngle, view.getWidth() / 2f, view.getHeight() / 2f);
                checkAndApply();
            }
            lastAngle = angle;
        } else {
            // Any event without exactly two fingers drops the reference angle, so rotation
            // restarts from the next two-finger move.
            lastAngle = Float.NaN;
        }
        boolean handled = scaleDetector.onTouchEvent(event);
        // The compound assignment still runs the gesture detector when the scale detector has used
        // the event.
        handled |= gestureDetector.onTouchEvent(event);
        // A pinch below zoom 1 springs back to 1 around the centre when the fingers lift.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && getScale() < MIN_SCALE) {
            zoomTo(MIN_SCALE, view.getWidth() / 2f, view.getHeight() / 2f, true);
        }
        return handled;
    }

    /** Keeps the content on screen: centred when smaller than the view, no gaps when larger. */
    private void checkAndApply() {
        RectF rect = getDisplayRect();
        float viewW = view.getWidth();
        float viewH = view.getHeight();
        float dx = 0;
        float dy = 0;
        if (rect.height() <= viewH) {
            // Content no taller than the view is centred vertically; taller content has any top or
            // bottom gap closed.
            dy = (viewH - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < viewH) {
            dy = viewH - rect.bottom;
        }
        if (rect.width() <= viewW) {
            dx = (viewW - rect.width()) / 2 - rect.left;
            scrollEdge = EDGE_BOTH;
        } else if (rect.left > 0) {
            dx = -rect.left;
            scrollEdge = EDGE_LEFT;
        } else if (rect.right < viewW) {
            dx = viewW - rect.right;
            scrollEdge = EDGE_RIGHT;
        } else {
            scrollEdge = EDGE_NONE;
        }
        // A recheck after the shift is needed, since content resting exactly on an edge needs no
        // correction but must still count as at that edge. For example, 1500 px content in a 1000
        // px view at left -500 has right 1000, so it is marked RIGHT.
        if (rect.width() > viewW && Math.abs(rect.left + dx) < 0.5f) {
            scrollEdge = EDGE_LEFT;
        } else if (rect.width() > viewW && Math.abs(rect.right + dx - viewW) < 0.5f) {
            scrollEdge = EDGE_RIGHT;
        }
        // No shift is applied until the view has a size and the content is set; the view is still
        // redrawn.
        if (viewW > 0 && viewH > 0 && !contentRect.isEmpty()) {
            suppMatrix.postTranslate(dx, dy);
        }
        view.invalidate();
    }
}
