/*
 * Makes a ViewPagerLayoutManager row stop with an item centered, using two hooks. As the fling
 * listener it handles flings at or above the minimum velocity, scrolling one item toward the
 * fling. The scroll listener snaps to the nearest item once scrolling goes idle after movement.
 * The distances come from the layout manager's distanceTo and distanceToNearest.
 */
package com.raldazo.icartoon.view.layoutmanager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes a row laid out by a {@link ViewPagerLayoutManager} always stop with an item in the middle:
 * a fling goes one item on in its direction, a drag settles on the nearest item.
 */
public class CenterSnapHelper extends RecyclerView.OnFlingListener {
    private RecyclerView recyclerView;
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Set by any movement, including the snap's own scroll. That leads to one more snap on
        // idle, which does nothing once the distance is 0.
        private boolean scrolled;

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolled) {
                scrolled = false;
                snap();
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
            if (dx != 0 || dy != 0) {
                scrolled = true;
            }
        }
    };

    public void attachToRecyclerView(RecyclerView recyclerView) {
        // Attaching the same view again does nothing, so the listeners are never added twice.
        if (this.recyclerView == recyclerView) {
            return;
        }
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
            // Unhooks the old view before the new one takes the listeners.
            this.recyclerView.setOnFlingListener(null);
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
            recyclerView.setOnFlingListener(this);
            // Snaps at once, so the row starts with an item centered.
            snap();
        }
    }

    private void snap() {
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof ViewPagerLayoutManager) {
            int dx = ((ViewPagerLayoutManager) recyclerView.getLayoutManager()).distanceToNearest();
            // Already centered gives a distance of 0 and no scroll.
            if (dx != 0) {
                recyclerView.smoothScrollBy(dx, 0);
            }
        }
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof ViewPagerLayoutManager)) {
            return false;
        }
        ViewPagerLayoutManager lm = (ViewPagerLayoutManager) recyclerView.getLayoutManager();
        // Slower flings return false and RecyclerView flings normally; the idle snap then centers
        // the row.
        if (Math.abs(velocityX) < recyclerView.getMinFlingVelocity()) {
            return false;
        }
        // A positive velocityX goes to the next item, a negative one to the previous.
        int next = lm.getCurrentPosition() + (velocityX > 0 ? 1 : -1);
        if (!lm.isInfinite()) {
            // Clamped in a finite row: with 5 items at position 4, a forward fling gives 5, which
            // becomes 4.
            next = Math.max(0, Math.min(next, lm.getItemCount() - 1));
        } else {
            int count = lm.getItemCount();
            // Wrapped in an endless row: -1 with 5 items gives ((-1 % 5) + 5) % 5 = 4.
            next = count == 0 ? 0 : ((next % count) + count) % count;
        }
        recyclerView.smoothScrollBy(lm.distanceTo(next), 0);
        // Returning true consumes the fling, so RecyclerView does not scroll it too.
        return true;
    }
}
