/*
 * A vertical, non-reversed linear layout manager whose smooth scroll ends with the target row
 * aligned at the list's top edge.
 */
package com.raldazo.icartoon.view.areacode;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * smoothScrollToPosition时把目标项滚到顶部
 */
public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {

    public LinearLayoutManagerWithSmoothScroller(Context context) {
        super(context, VERTICAL, false);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                // SNAP_TO_START aligns the target's top with the list's top even when scrolling
                // down to it, rather than stopping as soon as the row becomes visible.
                return SNAP_TO_START;
            }
        };
        // Each call builds a new scroller; startSmoothScroll stops any other scroller that is
        // still running.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
