// Stand-in for canrefresh's CanRefreshLayout (library not served): pull down to refresh and pull up
// to load more around one content view. Children: the header (id can_refresh_header, or the
// CanRefresh child before the content), the content (id can_content_view, or the first other child)
// and the footer (id can_refresh_footer, or the CanRefresh child after the content).
// Styles (setStyle / can_style_down, can_style_up): 0 classic (view and content move), 1 upper (only
// the view moves, over the content), 2 lower (only the content moves), 3 mid (the view follows at
// half speed).
package com.canyinghao.canrefresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.raldazo.icartoon.R;

public class CanRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnStartUpListener {
        /** The finger left the screen after a pull. */
        void onUp();

        /** The layout is back at rest. */
        void onReset();
    }

    public static final int CLASSIC = 0;
    public static final int UPPER = 1;
    public static final int LOWER = 2;
    public static final int MID = 3;

    protected View mHeaderView;
    protected View mContentView;
    protected View mFooterView;

    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private OnStartUpListener onStartUpListener;

    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled;
    private boolean isCoo;
    private int headerStyle = CLASSIC;
    private int footerStyle = CLASSIC;
    private float friction = 0.5f;
    private float refreshRatio = 1f;
    private int duration = 300;
    private int smoothDuration = 250;
    private float smoothLength;
    private int bgDown;
    private int bgUp;

    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging;
    /** > 0 while the header is pulled, < 0 while the footer is pulled. */
    private float offset;
    private boolean refreshing;
    private boolean loading;
    private ValueAnimator animator;

    public CanRefreshLayout(Context context) {
        this(context, null);
    }

    public CanRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CanRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CanRefreshLayout, defStyleAttr, 0);
        try {
            bgDown = a.getColor(R.styleable.CanRefreshLayout_can_bg_down, 0);
            bgUp = a.getColor(R.styleable.CanRefreshLayout_can_bg_up, 0);
            duration = a.getInt(R.styleable.CanRefreshLayout_can_duration, duration);
            refreshEnabled = a.getBoolean(R.styleable.CanRefreshLayout_can_enabled_down, true);
            loadMoreEnabled = a.getBoolean(R.styleable.CanRefreshLayout_can_enabled_up, false);
            friction = a.getFloat(R.styleable.CanRefreshLayout_can_friction, friction);
            isCoo = a.getBoolean(R.styleable.CanRefreshLayout_can_is_coo, false);
            smoothDuration = a.getInt(R.styleable.CanRefreshLayout_can_smooth_duration, smoothDuration);
            smoothLength = a.getFloat(R.styleable.CanRefreshLayout_can_smooth_length, 0f);
            headerStyle = a.getInt(R.styleable.CanRefreshLayout_can_style_down, CLASSIC);
            footerStyle = a.getInt(R.styleable.CanRefreshLayout_can_style_up, CLASSIC);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHeaderView = findViewById(R.id.can_refresh_header);
        mContentView = findViewById(R.id.can_content_view);
        mFooterView = findViewById(R.id.can_refresh_footer);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHeaderView || child == mFooterView || child == mContentView) {
                continue;
            }
            if (child instanceof CanRefresh) {
                if (mContentView == null && mHeaderView == null) {
                    mHeaderView = child;
                } else if (mFooterView == null) {
                    mFooterView = child;
                }
            } else if (mContentView == null) {
                mContentView = child;
            }
        }
        if (mHeaderView instanceof CanRefresh) {
            ((CanRefresh) mHeaderView).setIsHeaderOrFooter(true);
            if (bgDown != 0) {
                mHeaderView.setBackgroundColor(bgDown);
            }
        }
        if (mFooterView instanceof CanRefresh) {
            ((CanRefresh) mFooterView).setIsHeaderOrFooter(false);
            if (bgUp != 0) {
                mFooterView.setBackgroundColor(bgUp);
            }
        }
        applyStyleOrder();
    }

    private void applyStyleOrder() {
        if (mHeaderView != null && headerStyle == UPPER) {
            mHeaderView.bringToFront();
        }
        if (mFooterView != null && footerStyle == UPPER) {
            mFooterView.bringToFront();
        }
    }

    // ---- settings ----

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setOnStartUpListener(OnStartUpListener listener) {
        onStartUpListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setStyle(int headerStyle, int footerStyle) {
        this.headerStyle = headerStyle;
        this.footerStyle = footerStyle;
        applyStyleOrder();
        applyOffset();
    }

    public void setFriction(float friction) {
        this.friction = friction;
    }

    /** Share of the header (footer) height to pull before a release refreshes (loads). */
    public void setRefreshRatio(float ratio) {
        refreshRatio = ratio;
    }

    /** How long the completed header (footer) stays before it goes back, in ms. */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    // ---- completion ----

    public void refreshComplete() {
        if (!refreshing) {
            if (offset > 0 && !dragging) {
                animateTo(0, true);
            }
            return;
        }
        if (mHeaderView instanceof CanRefresh) {
            ((CanRefresh) mHeaderView).onComplete();
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshing = false;
                animateTo(0, true);
            }
        }, duration);
    }

    public void loadMoreComplete() {
        if (!loading) {
            return;
        }
        if (mFooterView instanceof CanRefresh) {
            ((CanRefresh) mFooterView).onComplete();
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                loading = false;
                animateTo(0, true);
            }
        }, duration);
    }

    // ---- layout ----

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyOffset();
    }

    private int headerHeight() {
        return mHeaderView == null ? 0 : mHeaderView.getMeasuredHeight();
    }

    private int footerHeight() {
        return mFooterView == null ? 0 : mFooterView.getMeasuredHeight();
    }

    private void applyOffset() {
        float down = Math.max(offset, 0);
        float up = Math.min(offset, 0);
        float content = 0;
        if (mHeaderView != null) {
            float rest = -headerHeight() - mHeaderView.getTop();
            float move = headerStyle == LOWER ? (down > 0 ? headerHeight() : 0)
                    : headerStyle == MID ? Math.min(down / 2 + headerHeight() / 2f, down) : down;
            mHeaderView.setTranslationY(rest + move);
        }
        if (down > 0 && headerStyle != UPPER) {
            content = down;
        }
        if (mFooterView != null) {
            float rest = getHeight() - mFooterView.getTop();
            float move = footerStyle == LOWER ? (up < 0 ? -footerHeight() : 0)
                    : footerStyle == MID ? Math.max(up / 2 - footerHeight() / 2f, up) : up;
            mFooterView.setTranslationY(rest + move);
        }
        if (up < 0 && footerStyle != UPPER) {
            content = up;
        }
        if (mContentView != null) {
            mContentView.setTranslationY(content);
        }
    }

    private void setOffset(float value) {
        offset = value;
        applyOffset();
        if (offset > 0 && mHeaderView instanceof CanRefresh && headerHeight() > 0) {
            ((CanRefresh) mHeaderView).onPositionChange(offset / headerHeight());
        } else if (offset < 0 && mFooterView instanceof CanRefresh && footerHeight() > 0) {
            ((CanRefresh) mFooterView).onPositionChange(-offset / footerHeight());
        }
    }

    private void animateTo(float target, final boolean resetAtEnd) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(smoothDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && resetAtEnd && offset == 0) {
                    if (mHeaderView instanceof CanRefresh) {
                        ((CanRefresh) mHeaderView).onReset();
                    }
                    if (mFooterView instanceof CanRefresh) {
                        ((CanRefresh) mFooterView).onReset();
                    }
                    if (onStartUpListener != null) {
                        onStartUpListener.onReset();
                    }
                }
            }
        });
        animator.start();
    }

    // ---- touch ----

    private View scrollTarget() {
        if (isCoo && mContentView != null) {
            View scroll = mContentView.findViewById(R.id.can_scroll_view);
            if (scroll != null) {
                return scroll;
            }
        }
        return mContentView;
    }

    private boolean canChildScrollUp() {
        View target = scrollTarget();
        return target != null && target.getVisibility() == VISIBLE && target.canScrollVertically(-1);
    }

    private boolean canChildScrollDown() {
        View target = scrollTarget();
        return target != null && target.getVisibility() == VISIBLE && target.canScrollVertically(1);
    }

    private boolean canPullDown() {
        return refreshEnabled && mHeaderView != null && !refreshing && !loading && !canChildScrollUp();
    }

    private boolean canPullUp() {
        return loadMoreEnabled && mFooterView != null && !refreshing && !loading && !canChildScrollDown();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(ev.getX() - downX) > Math.abs(dy)) {
                    break;
                }
                if ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp())) {
                    dragging = true;
                    lastY = ev.getY();
                    if (animator != null) {
                        animator.cancel();
                    }
                    startPull(dy > 0);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    private void startPull(boolean down) {
        View v = down ? mHeaderView : mFooterView;
        if (v instanceof CanRefresh) {
            ((CanRefresh) v).onPrepare();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return canPullDown() || canPullUp();
            case MotionEvent.ACTION_MOVE: {
                float dy = (ev.getY() - lastY) * friction;
                lastY = ev.getY();
                if (!dragging) {
                    float total = ev.getY() - downY;
                    if ((total > touchSlop && canPullDown()) || (total < -touchSlop && canPullUp())) {
                        dragging = true;
                        startPull(total > 0);
                    } else {
                        return true;
                    }
                }
                float next = offset + dy;
                if (offset > 0 && next < 0 || offset < 0 && next > 0) {
                    next = 0;
                }
                float maxDown = headerHeight() * (smoothLength > 0 ? smoothLength : 3f);
                float maxUp = footerHeight() * (smoothLength > 0 ? smoothLength : 3f);
                next = Math.max(-maxUp, Math.min(maxDown, next));
                setOffset(next);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private void release() {
        if (onStartUpListener != null) {
            onStartUpListener.onUp();
        }
        if (offset > 0) {
            CanRefresh header = mHeaderView instanceof CanRefresh ? (CanRefresh) mHeaderView : null;
            if (offset >= headerHeight() * refreshRatio && headerHeight() > 0) {
                refreshing = true;
                if (header != null) {
                    header.onRelease();
                }
                animateTo(headerHeight(), false);
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh();
                }
            } else {
                if (header != null) {
                    header.onReleaseNoEnough(headerHeight() > 0 ? offset / headerHeight() : 0);
                }
                animateTo(0, true);
            }
        } else if (offset < 0) {
            CanRefresh footer = mFooterView instanceof CanRefresh ? (CanRefresh) mFooterView : null;
            if (-offset >= footerHeight() * refreshRatio && footerHeight() > 0) {
                loading = true;
                if (footer != null) {
                    footer.onRelease();
                }
                animateTo(-footerHeight(), false);
                if (onLoadMoreListener != null) {
                    onLoadMoreListener.onLoadMore();
                }
            } else {
                if (footer != null) {
                    footer.onReleaseNoEnough(footerHeight() > 0 ? -offset / footerHeight() : 0);
                }
                animateTo(0, true);
            }
        }
    }
}
