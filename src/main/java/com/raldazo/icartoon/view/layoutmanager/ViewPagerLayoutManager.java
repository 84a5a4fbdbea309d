/*
 * Keeps one float offset as the whole scroll state and rebuilds the row from it. onLayoutChildren
 * measures item 0 to learn the item size, asks the subclass for the interval, clamps the offset
 * and calls fill; scrollHorizontallyBy moves the offset and calls fill again. fill lays out every
 * index within reach of the middle index. It maps each index into the adapter range, so indices
 * repeat when infinite, and passes each view's distance from the middle to setItemViewProperty.
 * Position queries and smooth scrolls are computed from the same offset and interval, and
 * page-selection callbacks fire when scrolling goes idle.
 */
package com.raldazo.icartoon.view.layoutmanager;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays items out in one horizontal row like pages: the current item in the middle, the others
 * at a fixed distance (the interval) to its sides; the row can repeat endlessly. Subclasses set
 * the distance and how an item looks at a given distance from the middle (e.g. smaller).
 */
public abstract class ViewPagerLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;

    public interface OnPageChangeListener {
        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    protected int itemWidth;
    protected int itemHeight;
    /** Scroll of the row: item i is in the middle at offset i * interval. */
    protected float offset;
    protected float interval;
    private boolean infinite;
    private OnPageChangeListener onPageChangeListener;
    /**
     * Starts at -1, so the first idle state always reports a selection.
     */
    private int lastSelected = -1;
    /**
     * Holds a scrollToPosition request made before any interval was known; onLayoutChildren
     * applies it once and clears it.
     */
    private int pendingPosition = RecyclerView.NO_POSITION;

    /** The distance between the middles of two neighbouring items. */
    protected abstract float setInterval();

    /** Makes item look as it should at targetOffset px from the middle. */
    protected abstract void setItemViewProperty(View itemView, float targetOffset);

    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
        requestLayout();
    }

    public boolean isInfinite() {
        return infinite;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    private float maxOffset() {
        // Upper bound of offset, where the last item is centered; e.g. 5 items at interval 300
        // give 1200. Infinite mode is effectively unbounded.
        return infinite ? Float.MAX_VALUE : Math.max(0, (getItemCount() - 1) * interval);
    }

    private float minOffset() {
        return infinite ? -Float.MAX_VALUE : 0;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            return;
        }
        // Every item is assumed to have the size of item 0, which is measured once per layout and
        // handed straight back to the recycler.
        View scrap = recycler.getViewForPosition(0);
        measureChildWithMargins(scrap, 0, 0);
        itemWidth = getDecoratedMeasuredWidth(scrap);
        itemHeight = getDecoratedMeasuredHeight(scrap);
        recycler.recycleView(scrap);
        // Kept at least 1 px, so dividing by interval in fill and in the position queries stays
        // finite.
        interval = Math.max(1f, setInterval());
        if (pendingPosition != RecyclerView.NO_POSITION) {
            offset = pendingPosition * interval;
            pendingPosition = RecyclerView.NO_POSITION;
        }
        // Clamping also pulls the offset back when items were removed and the old offset lies past
        // the new last item.
        offset = Math.max(minOffset(), Math.min(offset, maxOffset()));
        fill(recycler);
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        if (count == 0 || interval <= 0) {
            return;
        }
        float center = getWidth() / 2f;
        // Counts the indices on each side of the middle that can still reach the screen, plus one
        // spare. E.g. width 1080, item 600 and interval 400 give ceil(1140 / 400) + 1 = 4.
        int reach = (int) Math.ceil((center + itemWidth) / interval) + 1;
        int middle = Math.round(offset / interval);
        for (int i = middle - reach; i <= middle + reach; i++) {
            if (!infinite && (i < 0 || i >= count)) {
                continue;
            }
            // Floor modulo keeps negative indices in range: index -1 with 5 items maps to 4.
            int adapterPosition = ((i % count) + count) % count;
            View view = recycler.getViewForPosition(adapterPosition);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            float targetOffset = i * interval - offset;
            int left = (int) (center + targetOffset - itemWidth / 2f);
            int top = (getHeight() - getPaddingTop() - getPaddingBottom() - itemHeight) / 2 + getPaddingTop();
            layoutDecorated(view, left, top, left + itemWidth, top + itemHeight);
            setItemViewProperty(view, targetOffset);
            // Farther items get a lower Z, so the middle item draws over overlapping neighbours.
            view.setZ(-Math.abs(targetOffset));
        }
        // Views scrapped at the start of fill and not reused in this pass are recycled. A copy is
        // iterated because recycling a view takes it out of the scrap list.
        List<RecyclerView.ViewHolder> leftovers = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : leftovers) {
            removeAndRecycleView(holder.itemView, recycler);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0 || dx == 0) {
            return 0;
        }
        float target = Math.max(minOffset(), Math.min(offset + dx, maxOffset()));
        // The truncated step is reported as consumed, so a result smaller than dx tells
        // RecyclerView it hit a bound. E.g. offset 1100, max 1200 and dx 250 give target 1200 and
        // consumed 100.
        int consumed = (int) (target - offset);
        offset += consumed;
        fill(recycler);
        return consumed;
    }

    /** The adapter position of the item in the middle. */
    public int getCurrentPosition() {
        int count = getItemCount();
        if (count == 0 || interval <= 0) {
            return 0;
        }
        // Rounds to the nearest index, so an item becomes current once it is less than half an
        // interval from the middle.
        int i = Math.round(offset / interval);
        return ((i % count) + count) % count;
    }

    /** Pixels to scroll so that the copy of position nearest to the middle gets there. */
    public int distanceTo(int position) {
        int count = getItemCount();
        if (count == 0 || interval <= 0) {
            return 0;
        }
        int current = Math.round(offset / interval);
        int target = position;
        if (infinite) {
            int currentAdapter = ((current % count) + count) % count;
            int diff = position - currentAdapter;
            // Takes the shorter way round. E.g. with 10 items, current 9 and position 1, diff -8
            // exceeds 5 and becomes 2, so the scroll goes forward through 0 to 1.
            if (Math.abs(diff) > count / 2) {
                diff += diff > 0 ? -count : count;
            }
            target = current + diff;
        } else {
            // Out-of-range positions go to the first or last item.
            target = Math.max(0, Math.min(position, count - 1));
        }
        return Math.round(target * interval - offset);
    }

    /** Pixels to scroll so that the item nearest to the middle gets there. */
    public int distanceToNearest() {
        if (interval <= 0) {
            return 0;
        }
        // Used to snap to the nearest item. E.g. offset 1150 with interval 400 rounds 2.875 to 3,
        // giving 1200 - 1150 = 50 px.
        return Math.round(Math.round(offset / interval) * interval - offset);
    }

    @Override
    public void scrollToPosition(int position) {
        if (interval > 0) {
            // Not clamped here; onLayoutChildren clamps it during the layout that requestLayout
            // starts.
            offset = position * interval;
        } else {
            pendingPosition = position;
        }
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Goes through RecyclerView, so movement runs through scrollHorizontallyBy and the idle
        // callback still fires at the end.
        recyclerView.smoothScrollBy(distanceTo(position), 0);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrollStateChanged(state);
        }
        // onPageSelected is sent only when scrolling comes to rest on a position other than the
        // one last reported.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            int current = getCurrentPosition();
            if (current != lastSelected) {
                lastSelected = current;
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(current);
                }
            }
        }
    }
}
