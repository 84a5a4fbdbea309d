/*
 * Reparents an activity's content into this layout and lets a ViewDragHelper drag it off screen
 * from one enabled edge. A touch-down within edgeSize of an enabled edge sets downOnEdge and
 * trackingEdge. tryCaptureView then accepts the content, the clamp callbacks keep it moving along
 * that one axis, and onViewPositionChanged turns the offset into scrollPercent. On release the
 * page settles either fully out or back to zero. Settling is driven frame by frame through
 * computeScroll, and reaching scrollPercent 1 finishes the activity. drawChild paints the scrim
 * over the uncovered strip using scrimOpacity, which computeScroll derives from scrollPercent.
 */
package com.raldazo.icartoon.view.swipe;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an activity's content so that a drag from the tracked edge moves the page away and,
 * past a threshold, finishes the activity. The uncovered area is dimmed by a scrim that fades as
 * the page leaves.
 */
public class SwipeBackLayout extends FrameLayout {

    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;
    public static final int EDGE_RIGHT = ViewDragHelper.EDGE_RIGHT;
    public static final int EDGE_TOP = ViewDragHelper.EDGE_TOP;
    public static final int EDGE_BOTTOM = ViewDragHelper.EDGE_BOTTOM;

    public static final int STATE_IDLE = ViewDragHelper.STATE_IDLE;
    public static final int STATE_DRAGGING = ViewDragHelper.STATE_DRAGGING;
    public static final int STATE_SETTLING = ViewDragHelper.STATE_SETTLING;

    /**
     * Fraction of the content size past which a slow release finishes the activity and listeners
     * get onScrollOverThreshold.
     */
    private static final float SCROLL_THRESHOLD = 0.3f;
    private static final int DEFAULT_SCRIM_COLOR = 0x99000000;
    private static final int MIN_FLING_VELOCITY_DP = 400;
    /**
     * Width in dp of the strip along each enabled edge in which a touch-down can start a swipe.
     */
    private static final int DEFAULT_EDGE_SIZE_DP = 20;

    /** Told of the state of a swipe. */
    public interface SwipeListener {
        /** The drag state changed (STATE_IDLE, STATE_DRAGGING, STATE_SETTLING). */
        void onScrollStateChange(int state, float scrollPercent);

        /** A drag started at the given edge. */
        void onEdgeTouch(int edgeFlag);

        /** The page went past the point where letting go finishes the activity. */
        void onScrollOverThreshold();
    }

    private final Activity activity;
    private final ViewDragHelper dragHelper;
    private final List<SwipeListener> listeners = new ArrayList<>();
    private final float minFlingVelocity;

    private View contentView;
    private boolean enable = true;
    private int edgeFlag = EDGE_LEFT;
    private int edgeSize;
    private int scrimColor = DEFAULT_SCRIM_COLOR;
    /**
     * Fraction of the content moved off screen, from 0 at rest to 1 when fully out, along the
     * tracked axis.
     */
    private float scrollPercent;
    private float scrimOpacity;
    /**
     * True while onLayout runs, so requestLayout calls from inside it are dropped.
     */
    private boolean inLayout;
    /**
     * Whether the most recent touch-down landed on an enabled edge. tryCaptureView refuses to
     * capture without it.
     */
    private boolean downOnEdge;
    /**
     * Ensures onScrollOverThreshold fires at most once per captured drag.
     */
    private boolean overThresholdTold;
    /**
     * The single edge the current or last swipe started from. It picks the clamp axis, the release
     * target and the scrim region.
     */
    private int trackingEdge;

    public SwipeBackLayout(Activity activity) {
        super(activity);
        this.activity = activity;
        float density = getResources().getDisplayMetrics().density;
        minFlingVelocity = MIN_FLING_VELOCITY_DP * density;
        // The dp sizes are converted to pixels, with +0.5 rounding: 20dp at density 2.75 is 55.5,
        // which becomes 55.
        edgeSize = (int) (DEFAULT_EDGE_SIZE_DP * density + 0.5f);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        // Flings slower than this are reported to onViewReleased with zero velocity, so only the
        // threshold test can finish the activity.
        dragHelper.setMinVelocity(minFlingVelocity);
    }

    public void setEnableGesture(boolean enable) {
        this.enable = enable;
    }

    /** Which edges start a swipe: a combination of EDGE_LEFT, EDGE_RIGHT, EDGE_TOP, EDGE_BOTTOM. */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        // The value is a bit mask. edgeAt tests the edges in a fixed order, and the drag-range
        // callbacks also read it to decide which axes can move.
        this.edgeFlag = edgeFlags;
    }

    /** How far from the edge (px) a touch still starts a swipe. */
    public void setEdgeSize(int size) {
        this.edgeSize = size;
    }

    public void setScrimColor(int color) {
        this.scrimColor = color;
        invalidate();
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        listeners.remove(listener);
    }

    /** Puts this layout between the activity's window and its content. */
    public void attachToActivity(Activity activity) {
        // The theme's window background is read so it can be given to the content when the content
        // has none of its own.
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        // Skipped when the decor is empty or this layout is already its first child, so a second
        // attach does nothing.
        if (decorChild == null || decorChild == this) {
            return;
        }
        // Without a background, the slid content would have no opaque area of its own.
        if (decorChild.getBackground() == null && background != 0) {
            decorChild.setBackgroundResource(background);
        }
        // The content is detached from the decor, adopted as this layout's child and drag target,
        // and this layout takes its place in the decor.
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this);
    }

    /** Slides the page out over the tracked edge, then finishes the activity. */
    public void scrollToFinishActivity() {
        // Without attached content there is nothing to slide, so the activity finishes at once.
        if (contentView == null) {
            activity.finish();
            return;
        }
        int width = contentView.getWidth();
        int height = contentView.getHeight();
        int left = 0;
        int top = 0;
        // When several edges are enabled, left wins, then right, then top, and bottom is the
        // fallback. The matching edge also becomes trackingEdge so the scrim and settle use it.
        if ((edgeFlag & EDGE_LEFT) != 0) {
            left = width;
            trackingEdge = EDGE_LEFT;
        } else if ((edgeFlag & EDGE_RIGHT) != 0) {
            left = -width;
            trackingEdge = EDGE_RIGHT;
        } else if ((edgeFlag & EDGE_TOP) != 0) {
            top = height;
            trackingEdge = EDGE_TOP;
        } else {
            top = -height;
            trackingEdge = EDGE_BOTTOM;
        }
        // smoothSlideViewTo returns false when the view is already at the target, so the activity
        // finishes directly. Otherwise computeScroll animates the page, and onViewPositionChanged
        // finishes the activity once scrollPercent reaches 1.
        if (dragHelper.smoothSlideViewTo(contentView, left, top)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            activity.finish();
        }
    }

    /**
     * Returns a single edge flag or 0, checking left, right, top and bottom in that order. A touch
     * near two edges reports only the first match.
     */
    private int edgeAt(float x, float y) {
        int flags = 0;
        if ((edgeFlag & EDGE_LEFT) != 0 && x <= edgeSize) {
            flags = EDGE_LEFT;
        } else if ((edgeFlag & EDGE_RIGHT) != 0 && x >= getWidth() - edgeSize) {
            flags = EDGE_RIGHT;
        } else if ((edgeFlag & EDGE_TOP) != 0 && y <= edgeSize) {
            flags = EDGE_TOP;
        } else if ((edgeFlag & EDGE_BOTTOM) != 0 && y >= getHeight() - edgeSize) {
            flags = EDGE_BOTTOM;
        }
        return flags;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enable || contentView == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            int edge = edgeAt(event.getX(), event.getY());
            // trackingEdge is replaced only while the helper is idle, so a page still settling
            // keeps the edge it is moving along.
            downOnEdge = edge != 0;
            if (downOnEdge && dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
                trackingEdge = edge;
            }
        }
        // An ArrayIndexOutOfBoundsException from the helper on this event is treated as not
        // intercepting, so children keep the touch.
        try {
            return dragHelper.shouldInterceptTouchEvent(event);
        } catch (ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enable || contentView == null) {
            return false;
        }
        // The event is always consumed once the gesture is enabled, so the helper keeps receiving
        // the whole move and up sequence.
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The content is laid out at its current left and top, not at the origin, so a layout pass
        // during a drag does not snap the page back. Other children are placed at 0,0 with their
        // measured sizes.
        inLayout = true;
        if (contentView != null) {
            int l = contentView.getLeft();
            int t = contentView.getTop();
            contentView.layout(l, t, l + contentView.getMeasuredWidth(), t + contentView.getMeasuredHeight());
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != contentView) {
                    child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
                }
            }
        } else {
            super.onLayout(changed, left, top, right, bottom);
        }
        inLayout = false;
    }

    @Override
    public void requestLayout() {
        // Prevents layout requests raised by child.layout inside onLayout from scheduling another
        // pass.
        if (!inLayout) {
            super.requestLayout();
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean drawContent = child == contentView;
        boolean ret = super.drawChild(canvas, child, drawingTime);
        // The scrim is drawn only after the content itself, only while a drag or settle is active
        // and the opacity is above zero.
        if (drawContent && scrimOpacity > 0 && dragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE) {
            // The scrim colour's own alpha is scaled by scrimOpacity, and its RGB is kept. A base
            // alpha of 200 at opacity 0.5 gives 100.
            int baseAlpha = (scrimColor & 0xff000000) >>> 24;
            int alpha = (int) (baseAlpha * scrimOpacity);
            int color = alpha << 24 | (scrimColor & 0xffffff);
            canvas.save();
            // The clip covers only the strip the page has uncovered. For the left edge that is
            // from x 0 to the content's current left.
            if (trackingEdge == EDGE_LEFT) {
                canvas.clipRect(0, 0, child.getLeft(), getHeight());
            } else if (trackingEdge == EDGE_RIGHT) {
                canvas.clipRect(child.getRight(), 0, getRight(), getHeight());
            } else if (trackingEdge == EDGE_TOP) {
                canvas.clipRect(0, 0, getWidth(), child.getTop());
            } else {
                canvas.clipRect(0, child.getBottom(), getWidth(), getHeight());
            }
            canvas.drawColor(color);
            canvas.restore();
        }
        return ret;
    }

    @Override
    public void computeScroll() {
        // Opacity falls as the page leaves: scrollPercent 0.3 gives 0.7, and 1 gives 0, so no
        // scrim shows.
        scrimOpacity = 1 - scrollPercent;
        // While the helper is still settling, another frame is requested so the animation keeps
        // advancing.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the content can be captured, and only when the touch-down was on an enabled
            // edge. Drags starting elsewhere pass through.
            if (child != contentView || !downOnEdge) {
                return false;
            }
            // The threshold notice is reset for each new capture. The listener list is copied so a
            // listener can remove itself during the callback.
            overThresholdTold = false;
            for (SwipeListener l : new ArrayList<>(listeners)) {
                l.onEdgeTouch(trackingEdge);
            }
            return true;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // Any non-zero range allows the helper to start a drag on that axis. The value 1 is
            // only an on/off flag.
            return (edgeFlag & (EDGE_LEFT | EDGE_RIGHT)) != 0 ? 1 : 0;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return (edgeFlag & (EDGE_TOP | EDGE_BOTTOM)) != 0 ? 1 : 0;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (trackingEdge == EDGE_LEFT) {
                // The content moves only between 0 and its width. A left of -30 clamps to 0, and
                // 900 on a 720-wide view clamps to 720.
                return Math.min(child.getWidth(), Math.max(left, 0));
            } else if (trackingEdge == EDGE_RIGHT) {
                return Math.min(0, Math.max(left, -child.getWidth()));
            }
            // Any other tracked edge pins this axis at 0, so the page moves along one axis only.
            return 0;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            if (trackingEdge == EDGE_TOP) {
                return Math.min(child.getHeight(), Math.max(top, 0));
            } else if (trackingEdge == EDGE_BOTTOM) {
                return Math.min(0, Math.max(top, -child.getHeight()));
            }
            return 0;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            if (trackingEdge == EDGE_LEFT || trackingEdge == EDGE_RIGHT) {
                // Math.max(1, ...) avoids division by zero before the content has a size. A left
                // of 216 on a width of 720 gives 0.3.
                scrollPercent = Math.abs((float) left / Math.max(1, contentView.getWidth()));
            } else {
                scrollPercent = Math.abs((float) top / Math.max(1, contentView.getHeight()));
            }
            invalidate();
            // The threshold notice fires only during a finger drag, not during settling, and only
            // once per capture.
            if (scrollPercent >= SCROLL_THRESHOLD && !overThresholdTold
                    && dragHelper.getViewDragState() == STATE_DRAGGING) {
                overThresholdTold = true;
                for (SwipeListener l : new ArrayList<>(listeners)) {
                    l.onScrollOverThreshold();
                }
            }
            // The activity finishes when the page is fully out, whether by drag or settle, with no
            // exit transition. The isFinishing check avoids finishing twice.
            if (scrollPercent >= 1 && !activity.isFinishing()) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int width = releasedChild.getWidth();
            int height = releasedChild.getHeight();
            int left = 0;
            int top = 0;
            boolean out;
            if (trackingEdge == EDGE_LEFT) {
                // The page goes out on a fast fling toward the exit, or on a non-negative velocity
                // past the threshold. For example, a release at 0.4 with no velocity exits, while
                // a release at 0.4 with a backward flick returns.
                out = xvel > minFlingVelocity || (xvel >= 0 && scrollPercent > SCROLL_THRESHOLD);
                left = out ? width : 0;
            } else if (trackingEdge == EDGE_RIGHT) {
                out = -xvel > minFlingVelocity || (xvel <= 0 && scrollPercent > SCROLL_THRESHOLD);
                left = out ? -width : 0;
            } else if (trackingEdge == EDGE_TOP) {
                out = yvel > minFlingVelocity || (yvel >= 0 && scrollPercent > SCROLL_THRESHOLD);
                top = out ? height : 0;
            } else {
                out = -yvel > minFlingVelocity || (yvel <= 0 && scrollPercent > SCROLL_THRESHOLD);
                top = out ? -height : 0;
            }
            // Only starts the settle; computeScroll advances it each frame until it ends.
            dragHelper.settleCapturedViewAt(left, top);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // Listeners get every helper state change with the scrollPercent at that moment.
            for (SwipeListener l : new ArrayList<>(listeners)) {
                l.onScrollStateChange(state, scrollPercent);
            }
        }
    }
}
