/*
 * Turns a row into a left-swipe reveal. Dragging left translates every child by -mOffset, and
 * dispatchDraw paints the red delete block underneath them in the uncovered strip. Touch handling
 * tells drags from taps, and animateTo settles mOffset at 0 or at the full button width. Only a
 * finished, uncancelled animation updates mOpened and fires onOpen or onClose. initialState resets
 * the row silently.
 */
package com.raldazo.novel.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 左滑露出删除按钮的行布局。子 View 为行内容，随手指左移；右侧按钮由本布局绘制，
 * 露出时先是一条随拖动变宽的圆角色块，超过一半宽度后显示“删除”文字。
 * 点击时回调 {@link VSOnClickListener}，第二个参数表示点中的是否是删除按钮。
 */
public class ViscousSwipeLayout extends FrameLayout {

    private static final int ANIM_DURATION = 200;

    private final int mTouchSlop;
    /**
     * Fixed at 80dp. It is the upper clamp for mOffset while dragging and the target when opening.
     */
    private final float mButtonWidth;
    private final Paint mButtonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mButtonRect = new RectF();

    private float mOffset;//内容左移的距离，0 到 mButtonWidth
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mDragging;
    /**
     * Changes only when a settle animation ends without being cancelled, so during a drag or an
     * animation it still shows the last settled state.
     */
    private boolean mOpened;
    private ValueAnimator mAnimator;

    private OnSwipeListener mOnSwipeListener;
    private VSOnClickListener mVSOnClickListener;

    public ViscousSwipeLayout(Context context) {
        this(context, null);
    }

    public ViscousSwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViscousSwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mButtonWidth = 80 * density;
        mButtonPaint.setColor(Color.parseColor("#FF5A5A"));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(15 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        setWillNotDraw(false);
    }

    public void setOnOnSwipeListener(OnSwipeListener listener) {
        mOnSwipeListener = listener;
    }

    public void setVSOnClickListener(VSOnClickListener listener) {
        mVSOnClickListener = listener;
    }

    /**
     * 动画收起
     */
    public void close() {
        animateTo(0);
    }

    /**
     * 立即回到收起状态，不回调（行被回收复用时用）
     */
    public void initialState() {
        if (mAnimator != null) {
            // Listeners are removed before cancelling, so the cancelled animation fires no
            // callback and cannot change mOpened.
            mAnimator.removeAllListeners();
            mAnimator.cancel();
        }
        mOpened = false;
        setOffset(0);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mOffset > 0) {
            float width = getWidth();
            // The radius is capped by half the height and by half the revealed width, so a narrow
            // strip draws as a rounded blob.
            float radius = Math.min(getHeight() / 2f, mOffset / 2f);
            // 色块从右边缘伸出，拉开时圆角由大变小，像被拉长的液滴
            mButtonRect.set(width - mOffset, 0, width, getHeight());
            // Corners shrink as the block widens. With an 80px button and a 100px row, an offset
            // of 40 gives radius 20 and corner 10, and the full offset gives corner 0.
            float corner = radius * (1 - mOffset / mButtonWidth);
            canvas.drawRoundRect(mButtonRect, corner, corner, mButtonPaint);
            // The right half is painted again with square corners, so only the leading edge looks
            // rounded.
            canvas.drawRect(mButtonRect.centerX(), 0, width, getHeight(), mButtonPaint);
            if (mOffset > mButtonWidth / 2) {
                Paint.FontMetrics fm = mTextPaint.getFontMetrics();
                // Centres the text vertically by placing the baseline half of ascent+descent below
                // the middle.
                float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
                canvas.drawText("删除", width - mOffset / 2f, baseline, mTextPaint);
            }
        }
        // Children are drawn after the button, so their translated content covers it everywhere
        // except the revealed strip.
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                // 展开时整行的触摸都由本布局处理：点按钮删除，点别处收起
                return mOffset > 0;
            case MotionEvent.ACTION_MOVE:
                // A horizontal drag takes the gesture from the children, while vertical movement
                // stays with them and with the scrolling parent.
                if (isHorizontalDrag(ev)) {
                    startDrag(ev);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Getting here without a drag means no child consumed the DOWN, so the same slop
                // test starts the drag.
                if (!mDragging && isHorizontalDrag(ev)) {
                    startDrag(ev);
                }
                if (mDragging) {
                    // A finger moving left raises the offset. From 30, with lastX 200 and x 180,
                    // it becomes 50, clamped to the range 0 to the button width.
                    setOffset(Math.max(0, Math.min(mButtonWidth, mOffset + mLastX - ev.getX())));
                    mLastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mDragging = false;
                    // Settles open only past half the button width: 41 of 80 opens and 40 closes.
                    animateTo(mOffset > mButtonWidth / 2 ? mButtonWidth : 0);
                } else if (mOffset > 0) {
                    // A tap inside the revealed strip counts as a press on the button. Any tap on
                    // an open row closes it afterwards.
                    if (ev.getX() >= getWidth() - mOffset) {
                        if (mVSOnClickListener != null) {
                            mVSOnClickListener.onClick(this, true);
                        }
                    }
                    close();
                } else if (mVSOnClickListener != null) {
                    mVSOnClickListener.onClick(this, false);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    animateTo(mOffset > mButtonWidth / 2 ? mButtonWidth : 0);
                }
                return true;
            default:
                return true;
        }
    }

    private boolean isHorizontalDrag(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        // The move must pass the touch slop and be more horizontal than vertical, so a diagonal of
        // dx 20 and dy 25 stays a vertical scroll.
        return Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy);
    }

    private void startDrag(MotionEvent ev) {
        mDragging = true;
        mLastX = ev.getX();
        getParent().requestDisallowInterceptTouchEvent(true);
        // Cancelling a running settle lets the finger catch the row mid-flight. Its end listener
        // then skips any state change.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (mOnSwipeListener != null) {
            // A left drag from a closed row announces opening, and a right drag from an open row
            // announces closing. Other cases fire nothing.
            if (ev.getX() < mDownX) {
                if (!mOpened) {
                    mOnSwipeListener.onStartOpen();
                }
            } else if (mOpened) {
                mOnSwipeListener.onStartClose();
            }
        }
    }

    private void animateTo(final float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Skipped during a drag, since startDrag already announced it. The offset checks limit
        // these calls to animations that leave a settled end, such as close() on an open row.
        if (mOnSwipeListener != null && !mDragging) {
            if (target > 0 && !mOpened && mOffset == 0) {
                mOnSwipeListener.onStartOpen();
            } else if (target == 0 && mOffset > 0 && mOpened) {
                mOnSwipeListener.onStartClose();
            }
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(ANIM_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // Set when this animation is cancelled or replaced, because cancel also triggers
            // onAnimationEnd.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (canceled) {
                    return;
                }
                boolean open = target > 0;
                // Only a real change of settled state is reported, so closing a row that is
                // already closed fires nothing.
                if (open != mOpened) {
                    mOpened = open;
                    if (mOnSwipeListener != null) {
                        if (open) {
                            mOnSwipeListener.onOpen();
                        } else {
                            mOnSwipeListener.onClose();
                        }
                    }
                }
            }
        });
        mAnimator.start();
    }

    private void setOffset(float offset) {
        // Moving the children instead of scrolling keeps this layout's canvas fixed, so the button
        // stays drawn at the right edge.
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationX(-offset);
        }
        invalidate();
    }

    public interface OnSwipeListener {
        void onStartOpen();

        void onOpen();

        void onStartClose();

        void onClose();
    }

    public interface VSOnClickListener {
        void onClick(View view, boolean slierButton);
    }
}
