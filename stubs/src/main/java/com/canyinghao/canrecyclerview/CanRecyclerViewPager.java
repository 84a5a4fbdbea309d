// Stand-in for canrecyclerview's CanRecyclerViewPager (library not served): a RecyclerView that
// snaps to whole pages and reports page changes.
package com.canyinghao.canrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import java.util.ArrayList;
import java.util.List;

public class CanRecyclerViewPager extends RecyclerView {

    public interface OnPageChangedListener {
        void OnPageChanged(int oldPosition, int newPosition);
    }

    private final List<OnPageChangedListener> pageListeners = new ArrayList<>();
    private SnapHelper snapHelper;
    private float friction = 1f;
    private int currentPosition;

    public CanRecyclerViewPager(Context context) {
        this(context, null);
    }

    public CanRecyclerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CanRecyclerViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnePage(true);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    View snap = snapHelper == null || getLayoutManager() == null ? null : snapHelper.findSnapView(getLayoutManager());
                    if (snap != null) {
                        pageTo(getChildAdapterPosition(snap));
                    }
                }
            }
        });
    }

    /** true: a fling moves one page at most; false: it may pass several pages. */
    public void setOnePage(boolean onePage) {
        if (snapHelper != null) {
            snapHelper.attachToRecyclerView(null);
        }
        snapHelper = onePage ? new PagerSnapHelper() : new LinearSnapHelper();
        snapHelper.attachToRecyclerView(this);
    }

    /** Scales fling speed (1 = unchanged). */
    public void setFriction(float friction) {
        this.friction = friction;
    }

    /** Shrinks pages toward minScale as they move away from the centre (1 = no scaling). */
    public void addScaleListener(final float minScale) {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                boolean horizontal = getLayoutManager() != null && getLayoutManager().canScrollHorizontally();
                float center = horizontal ? getWidth() / 2f : getHeight() / 2f;
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    float childCenter = horizontal ? (child.getLeft() + child.getRight()) / 2f : (child.getTop() + child.getBottom()) / 2f;
                    float size = horizontal ? child.getWidth() : child.getHeight();
                    float fraction = size <= 0 ? 0 : Math.min(1f, Math.abs(childCenter - center) / size);
                    float scale = 1f - (1f - minScale) * fraction;
                    child.setScaleX(scale);
                    child.setScaleY(scale);
                }
            }
        });
    }

    public void addOnPageChangedListener(OnPageChangedListener listener) {
        pageListeners.add(listener);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        return super.fling((int) (velocityX * friction), (int) (velocityY * friction));
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        pageTo(position);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        super.smoothScrollToPosition(position);
        pageTo(position);
    }

    private void pageTo(int position) {
        if (position == NO_POSITION || position == currentPosition) {
            return;
        }
        int old = currentPosition;
        currentPosition = position;
        for (OnPageChangedListener l : new ArrayList<>(pageListeners)) {
            l.OnPageChanged(old, position);
        }
    }
}
