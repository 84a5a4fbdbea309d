/*
 * Turns touches on an inflated layer into callbacks on one listener, and shows progress and hint
 * views for brightness, volume and long press. onTouchEvent handles down and up/cancel itself,
 * resetting the scroll mode and reporting gesture start and end, then passes every event to a
 * GestureDetector that tells scroll, tap, double tap and long press apart. The first scroll of a
 * touch fixes its mode from the initial movement and start position, and the rest of that touch
 * keeps it. The static lock flag in VideoConstants blocks scroll, long press and double tap, but
 * not single tap or the start and end callbacks.
 */
package com.raldazo.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldazo.icartoon.R;
import com.raldazo.video.constant.VideoConstants;

/**
 * 播放器手势层：左右滑动调进度，左侧上下滑调亮度，右侧上下滑调音量，
 * 单击显示/隐藏控制栏，双击暂停/播放，长按倍速。锁屏时只响应单击。
 */
public class GestureView extends RelativeLayout {

    /**
     * Values for mScrollMode. NONE means no scroll has been classified in the current touch yet.
     */
    private static final int NONE = 0;
    private static final int HORIZONTAL = 1;
    private static final int LEFT_VERTICAL = 2;
    private static final int RIGHT_VERTICAL = 3;

    private LinearLayout llGestureProgress;
    private TextView tvGestureTitle;
    private ProgressBar pbGesture;
    private TextView tvJumpRight;

    private GestureDetector mGestureDetector;
    private OnGestureListener mOnGestureListener;

    /** 本次触摸的滑动方向，按下时重置 */
    private int mScrollMode = NONE;

    public GestureView(Context context) {
        super(context);
        initView();
    }

    public GestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GestureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_media_player_gesture, this, true);
        llGestureProgress = findViewById(R.id.ll_gesture_progress);
        tvGestureTitle = findViewById(R.id.tv_gesture_title);
        pbGesture = findViewById(R.id.pb_gesture);
        tvJumpRight = findViewById(R.id.tv_jump_right);

        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // e1 can be null, so it is checked before any coordinate is read; returning false
                // leaves the mode untouched.
                if (mOnGestureListener == null || e1 == null || VideoConstants.isLockedScreen) {
                    return false;
                }
                if (mScrollMode == NONE) {
                    // Horizontal wins only when x movement is strictly larger than y movement, so
                    // ties count as vertical. The side comes from the start x: on a
                    // 1000-pixel-wide view, a touch starting at x 300 that moves 5 across and 20
                    // down becomes LEFT_VERTICAL, since 300 < 500.
                    if (Math.abs(e2.getX() - e1.getX()) > Math.abs(e2.getY() - e1.getY())) {
                        mScrollMode = HORIZONTAL;
                        // The start callback fires once per touch, at the moment the mode becomes
                        // horizontal.
                        mOnGestureListener.onHorizontalDistanceStart();
                    } else if (e1.getX() < getWidth() / 2f) {
                        mScrollMode = LEFT_VERTICAL;
                    } else {
                        mScrollMode = RIGHT_VERTICAL;
                    }
                }
                if (mScrollMode == HORIZONTAL) {
                    // Start and current coordinates are passed, not per-event deltas, so the
                    // listener always sees the total offset since the touch began; distanceX and
                    // distanceY are unused.
                    mOnGestureListener.onHorizontalDistance(e1.getX(), e2.getX());
                } else if (mScrollMode == LEFT_VERTICAL) {
                    mOnGestureListener.onLeftVerticalDistance(e1.getY(), e2.getY());
                } else {
                    mOnGestureListener.onRightVerticalDistance(e1.getY(), e2.getY());
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // A long press is reported only if no scroll was classified in this touch, so
                // pressing and then dragging is not also a long press.
                if (mOnGestureListener != null && !VideoConstants.isLockedScreen && mScrollMode == NONE) {
                    mOnGestureListener.onLongPress();
                }
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Not gated by the lock flag, so single taps still reach the listener while
                // locked.
                if (mOnGestureListener != null) {
                    mOnGestureListener.onSingleTap();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap is ignored while locked, but still returns true.
                if (mOnGestureListener != null && !VideoConstants.isLockedScreen) {
                    mOnGestureListener.onDoubleTap();
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reset before the detector sees the down event, so every new touch classifies its
                // scroll afresh.
                mScrollMode = NONE;
                if (mOnGestureListener != null) {
                    mOnGestureListener.onTouchDown(event);
                    mOnGestureListener.onGestureStart();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mOnGestureListener != null) {
                    // Stop is sent only when this touch sent onHorizontalDistanceStart, keeping
                    // the two paired.
                    if (mScrollMode == HORIZONTAL) {
                        mOnGestureListener.onHorizontalDistanceStop();
                    }
                    mOnGestureListener.onGestureEnd();
                }
                mScrollMode = NONE;
                // All progress and hint views are hidden at the end of every touch.
                hideAllView();
                break;
        }
        // The detector is fed after this view's own handling, so onTouchDown and onGestureStart
        // come before any detector callback for the same event.
        mGestureDetector.onTouchEvent(event);
        // Returning true for ACTION_DOWN is what keeps the rest of the touch stream coming to this
        // view.
        return true;
    }

    public void setOnGestureListener(OnGestureListener listener) {
        mOnGestureListener = listener;
    }

    /**
     * 显示亮度（0~255）
     */
    public void showBrightness(int brightness) {
        // Integer percent; e.g. 128 gives 12800 / 255 = 50.
        int percent = brightness * 100 / 255;
        tvGestureTitle.setText("亮度 " + percent + "%");
        pbGesture.setProgress(percent);
        llGestureProgress.setVisibility(VISIBLE);
    }

    /**
     * 显示音量（0~100）
     */
    public void showVolume(int volume) {
        tvGestureTitle.setText("音量 " + volume + "%");
        pbGesture.setProgress(volume);
        llGestureProgress.setVisibility(VISIBLE);
    }

    /**
     * 显示长按倍速提示
     */
    public void showJumpRight() {
        tvJumpRight.setVisibility(VISIBLE);
    }

    /**
     * Called at the end of every touch, and public so callers can clear the hints too.
     */
    public void hideAllView() {
        llGestureProgress.setVisibility(GONE);
        tvJumpRight.setVisibility(GONE);
    }

    /**
     * Each old/new pair is the start and current coordinate on that axis.
     */
    public interface OnGestureListener {
        void onTouchDown(MotionEvent event);

        void onHorizontalDistance(float oldDistance, float newDistance);

        void onHorizontalDistanceStart();

        void onHorizontalDistanceStop();

        void onLeftVerticalDistance(float oldDistance, float newDistance);

        void onRightVerticalDistance(float oldDistance, float newDistance);

        void onGestureStart();

        void onGestureEnd();

        void onLongPress();

        void onSingleTap();

        void onDoubleTap();
    }
}
