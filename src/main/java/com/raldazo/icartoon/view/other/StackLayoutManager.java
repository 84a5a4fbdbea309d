/*
 * Lays out a horizontal carousel in which one item sits centered and the rest shrink and shift
 * outward on both sides. Scrolling is kept in mOffset, in pixels, where item i is centered at
 * i*mUnit. onLayoutChildren and scrollHorizontallyBy both clamp it and call fill, which rebuilds
 * the visible views from it. When scrolling goes idle, onScrollStateChanged smooth-scrolls to the
 * nearest whole item, and notifyFocus reports the centered position once the offset lands exactly
 * on it.
 */
package com.raldazo.icartoon.view.other;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 横向堆叠轮播：居中一项最大，两侧依次缩小并被压在下面；松手后停到最近的一项并回调当前居中位置
 */
public class StackLayoutManager extends RecyclerView.LayoutManager {

    private final StackConfig config;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set when the layout manager is attached to a window. smoothToPosition and the idle snap do
     * nothing while it is null.
     */
    private RecyclerView recyclerView;
    private FocusChanged focusChanged;

    //滚动距离，每项一个unit
    private int mOffset;
    /**
     * Pixels per item: half the width of item 0 plus config.space, at least 1. It is measured
     * once, on the first layout that has items.
     */
    private int mUnit;
    private boolean isInitialized;
    /**
     * Last position reported to the listener. It starts at -1 so the first aligned layout always
     * reports.
     */
    private int lastFocusPosition = -1;

    public StackLayoutManager(StackConfig config) {
        this.config = config;
    }

    public void setFocusedChanged(FocusChanged focusChanged) {
        this.focusChanged = focusChanged;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        if (mUnit == 0) {
            View first = recycler.getViewForPosition(0);
            addView(first);
            measureChildWithMargins(first, 0, 0);
            mUnit = Math.max(1, getDecoratedMeasuredWidth(first) / 2 + config.space);
            // Item 0 was measured only to derive the unit, and scrapping it lets fill reuse it.
            detachAndScrapView(first, recycler);
        }
        if (!isInitialized) {
            isInitialized = true;
            // This runs only once, on the first layout with items, so any mOffset set earlier is
            // replaced. initialStackCount is capped to the last index.
            mOffset = Math.min(config.initialStackCount, state.getItemCount() - 1) * mUnit;
        }
        mOffset = clampOffset(mOffset, state.getItemCount());
        fill(recycler, state.getItemCount());
        notifyFocus();
    }

    private int clampOffset(long offset, int itemCount) {
        long max = (long) (itemCount - 1) * mUnit;
        // Works in long so that mOffset+dx and (itemCount-1)*mUnit cannot overflow an int, then
        // keeps the result between 0 and the last item's offset. Example: 5 items with unit 120
        // give a range of 0 to 480.
        return (int) Math.max(0, Math.min(offset, Math.min(max, Integer.MAX_VALUE)));
    }

    /**
     * 居中位置两侧各showCount/2项
     */
    private void fill(RecyclerView.Recycler recycler, int itemCount) {
        detachAndScrapAttachedViews(recycler);
        if (mUnit == 0) {
            return;
        }
        // Fractional centered position. Example: offset 180 with unit 120 gives 1.5, halfway
        // between items 1 and 2.
        final float current = (float) mOffset / mUnit;
        int half = Math.max(1, config.showCount / 2);
        int start = Math.max(0, (int) Math.floor(current) - half);
        // Example: current 1.5 with showCount 5 (half 2) covers positions 0 to 4.
        int end = Math.min(itemCount - 1, (int) Math.ceil(current) + half);
        List<Integer> positions = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            positions.add(i);
        }
        // 远的先加，近的压在上面
        Collections.sort(positions, new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return Float.compare(Math.abs(o2 - current), Math.abs(o1 - current));
            }
        });
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        for (int position : positions) {
            float distance = position - current;
            // Keeps at most half+0.5 units on each side. With current 1.5 and half 2, position 4
            // (distance 2.5) is dropped even though it was in range.
            if (Math.abs(distance) > half + 0.5f) {
                continue;
            }
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int w = getDecoratedMeasuredWidth(view);
            int h = getDecoratedMeasuredHeight(view);
            // Scale falls linearly from 1 at the center to endScaleRatio at half units away, and
            // stays there beyond that. Example: half 2, endScaleRatio 0.5 and distance 1 give
            // 0.75.
            float scale = 1 - Math.min(1f, Math.abs(distance) / half) * (1 - config.endScaleRatio);
            // 每往外一项，外缘比里面一项多露出space宽
            float shift = w * (1 - scale) / 2f + Math.abs(distance) * config.space;
            // Scaling about the view's default center pivot hides w*(1-scale)/2 on each side. The
            // shift puts the scaled outer edge level with the center item's edge, then adds space
            // for each step. Example: w 200, space 20, distance 1 and scale 0.75 give shift 45, so
            // the visible right edge lands at centerX+120, 20px past the center item's edge at
            // +100.
            int left = (int) (centerX - w / 2f + Math.signum(distance) * shift);
            int top = centerY - h / 2;
            layoutDecoratedWithMargins(view, left, top, left + w, top + h);
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
        // 本次未用到的回收
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = clampOffset((long) mOffset + dx, state.getItemCount());
        // Returning less than dx at either end tells RecyclerView the scroll hit a bound.
        int consumed = target - mOffset;
        mOffset = target;
        fill(recycler, state.getItemCount());
        return consumed;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE || mUnit == 0) {
            return;
        }
        // Snaps to the rounded position. The smooth scroll ends in another idle state, where the
        // offset then matches and notifyFocus runs.
        int target = getFocusPosition() * mUnit;
        if (target != mOffset && recyclerView != null) {
            recyclerView.smoothScrollBy(target - mOffset, 0);
        } else {
            notifyFocus();
        }
    }

    @Override
    public void scrollToPosition(int position) {
        // Not clamped here; the next onLayoutChildren clamps it.
        mOffset = position * mUnit;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (mUnit != 0) {
            recyclerView.smoothScrollBy(position * mUnit - mOffset, 0);
        }
    }

    /**
     * 当前居中的位置
     */
    protected int getFocusPosition() {
        // Rounds to the nearest item. Example: offset 250 with unit 120 gives 2.08, so position 2.
        return mUnit == 0 ? 0 : Math.round((float) mOffset / mUnit);
    }

    /**
     * 滚到给定位置居中；已经居中时返回false
     */
    public boolean smoothToPosition(int position) {
        if (mUnit == 0 || recyclerView == null || position == getFocusPosition()) {
            return false;
        }
        recyclerView.smoothScrollBy(position * mUnit - mOffset, 0);
        return true;
    }

    private void notifyFocus() {
        final int focus = getFocusPosition();
        // Reports only a new position, and only when the offset sits exactly on it, so items
        // passed during a scroll are not reported.
        if (focus == lastFocusPosition || mOffset != focus * mUnit || focusChanged == null) {
            return;
        }
        lastFocusPosition = focus;
        // 不在布局过程中回调
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (focusChanged != null) {
                    focusChanged.onChange(focus);
                }
            }
        });
    }

    public interface FocusChanged {
        void onChange(int position);
    }
}
