package com.raldazo.icartoon.view.layoutmanager;

import androidx.recyclerview.widget.RecyclerView;

/** Scrolling of rows laid out by a {@link ViewPagerLayoutManager}. */
public class ScrollHelper {

    /** Scrolls smoothly until targetPosition (its nearest copy in an endless row) is in the middle. */
    public static void smoothScrollToPosition(RecyclerView recyclerView, ViewPagerLayoutManager layoutManager, int targetPosition) {
        int count = layoutManager.getItemCount();
        if (count == 0) {
            return;
        }
        int position = layoutManager.isInfinite() ? ((targetPosition % count) + count) % count : targetPosition;
        int dx = layoutManager.distanceTo(position);
        if (layoutManager.isInfinite() && count == 1 && dx == 0 && targetPosition != layoutManager.getCurrentPosition()) {
            // one full turn of a row of a single page
            dx = Math.round(layoutManager.interval);
        }
        if (dx != 0) {
            recyclerView.smoothScrollBy(dx, 0);
        }
    }
}
