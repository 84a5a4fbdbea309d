// Stand-in for canrecyclerview's CanScaleRecyclerView (library not served): a list that can be
// zoomed with two fingers (and by double tap), panned while zoomed, and reports taps, double taps,
// long presses and scaling to its OnGestureListener.
package com.canyinghao.canrecyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.raldazo.icartoon.R;

public class CanScaleRecyclerView extends RecyclerViewEmpty {

    public interface OnGestureListener {
        boolean onScale(ScaleGestureDetector detector);

        boolean onDoubleTap(MotionEvent e);

        boolean onSingleTapConfirmed(MotionEvent e);

        boolean onLongClick(MotionEvent e);
    }

    private float minScale = 1f;
    private float maxScale = 3f;
    private boolean doubleScale = true;
    private boolean twoStage;
    private boolean canScale = true;
    private boolean doubleTapListener = true;
    private boolean scaleListener = true;
    private boolean singleTapListener = true;
    private boolean longListener = true;

    private float scale = 1f;
    private float transX;
    private float transY;
    private float lastX;
    private float lastY;
    private OnGestureListener gestureListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public CanScaleRecyclerView(Context context) {
        this(context, null);
    }

    public CanScaleRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CanScaleRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CanScaleRecyclerView, defStyle, 0);
        try {
            doubleScale = a.getBoolean(R.styleable.CanScaleRecyclerView_isDoubleScale, true);
            twoStage = a.getBoolean(R.styleable.CanScaleRecyclerView_isTwoStage, false);
            maxScale = a.getFloat(R.styleable.CanScaleRecyclerView_maxScaleFactor, maxScale);
            minScale = a.getFloat(R.styleable.CanScaleRecyclerView_minScaleFactor, minScale);
        } finally {
            a.recycle();
        }
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!canScale) {
                    return false;
                }
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                if (scaleListener && gestureListener != null) {
                    gestureListener.onScale(detector);
                }
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (canScale && doubleScale) {
                    float middle = Math.min(maxScale, (minScale + maxScale) / 2f);
                    float target;
                    if (scale > minScale) {
                        target = twoStage && scale < middle ? maxScale : minScale;
                    } else {
                        target = twoStage ? middle : maxScale;
                    }
                    zoomTo(target, e.getX(), e.getY());
                }
                return doubleTapListener && gestureListener != null && gestureListener.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return singleTapListener && gestureListener != null && gestureListener.onSingleTapConfirmed(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (longListener && gestureListener != null) {
                    gestureListener.onLongClick(e);
                }
            }
        });
    }

    public void setOnGestureListener(OnGestureListener listener) {
        gestureListener = listener;
    }

    public void setCanScale(boolean canScale) {
        this.canScale = canScale;
    }

    public void setCanDoubleScale(boolean doubleScale) {
        this.doubleScale = doubleScale;
    }

    public void setCanDoubleTapListener(boolean enabled) {
        doubleTapListener = enabled;
    }

    public void setCanScaleListener(boolean enabled) {
        scaleListener = enabled;
    }

    public void setCanSingleTapListener(boolean enabled) {
        singleTapListener = enabled;
    }

    public void setCanLongListener(boolean enabled) {
        longListener = enabled;
    }

    /** Back to the normal size. */
    public void resetSize() {
        scale = 1f;
        transX = 0;
        transY = 0;
        invalidate();
    }

    public float getScale() {
        return scale;
    }

    private void zoomTo(float target, float focusX, float focusY) {
        float newScale = Math.max(Math.min(minScale, 1f), Math.min(maxScale, target));
        float factor = newScale / scale;
        transX = focusX - (focusX - transX) * factor;
        transY = focusY - (focusY - transY) * factor;
        scale = newScale;
        clampTranslation();
        invalidate();
    }

    private void clampTranslation() {
        if (scale <= 1f) {
            transX = (getWidth() - getWidth() * scale) / 2f;
            transY = 0;
            return;
        }
        transX = Math.min(0, Math.max(getWidth() - getWidth() * scale, transX));
        transY = Math.min(0, Math.max(getHeight() - getHeight() * scale, transY));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        scaleDetector.onTouchEvent(ev);
        gestureDetector.onTouchEvent(ev);
        if (scale != 1f && ev.getPointerCount() == 1) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                lastX = ev.getX();
                lastY = ev.getY();
            } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
                transX += ev.getX() - lastX;
                lastX = ev.getX();
                lastY = ev.getY();
                clampTranslation();
                invalidate();
            }
        }
        if (scale == 1f && transX == 0 && transY == 0) {
            return super.dispatchTouchEvent(ev);
        }
        MotionEvent inner = MotionEvent.obtain(ev);
        Matrix inverse = new Matrix();
        inverse.setTranslate(-transX, -transY);
        inverse.postScale(1f / scale, 1f / scale);
        inner.transform(inverse);
        try {
            return super.dispatchTouchEvent(inner);
        } finally {
            inner.recycle();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (scale == 1f && transX == 0 && transY == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        canvas.save();
        canvas.translate(transX, transY);
        canvas.scale(scale, scale);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
