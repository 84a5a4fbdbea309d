/*
 * Tilts and shrinks the children of a vertical LinearLayoutManager according to how far each
 * child's center is from the middle of the list. The work runs after every layout pass and every
 * vertical scroll. The constructor also changes the given RecyclerView in two ways: a decoration
 * adds a bottom gap to every item except the last, and a fling listener replaces flings with a
 * capped smooth scroll. Both turning hooks call the superclass first, because turnChildren reads
 * the decorated bounds that the superclass has just set.
 */
package com.raldazo.icartoon.view.layoutmanager;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list whose items turn away as they near the top or bottom edge (tilted and a little
 * smaller, like cards on a drum), with itemSpacing px between items; a fling travels at most
 * maxFlingDistance px.
 */
public class TurnLayoutManager extends LinearLayoutManager {
    private static final float MAX_ANGLE = 18f;
    private static final float MIN_SCALE = 0.9f;

    public TurnLayoutManager(final RecyclerView recyclerView, Context context, final int maxFlingDistance, final int itemSpacing) {
        super(context, VERTICAL, false);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // Only the last item and views without an adapter position (-1) get no gap, so
                // spacing appears only between items.
                outRect.set(0, 0, 0, position >= 0 && position < state.getItemCount() - 1 ? itemSpacing : 0);
            }
        });
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // distance of a fling of this speed, capped
                int distance = (int) Math.min(Math.abs(velocityY) * 0.25f, maxFlingDistance);
                // Returning true consumes the fling, so the default fling never runs. E.g.
                // velocityY -4000 with a cap of 600 gives min(1000, 600) = 600 and a scroll of
                // -600.
                recyclerView.smoothScrollBy(0, velocityY > 0 ? distance : -distance);
                return true;
            }
        });
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        turnChildren();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        turnChildren();
        return scrolled;
    }

    private void turnChildren() {
        float center = getHeight() / 2f;
        if (center <= 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }
            float childCenter = (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f;
            // Runs from -1 at the top edge through 0 at the middle to 1 at the bottom edge,
            // clamped for children partly off screen. E.g. height 1000 and child center 900 give
            // 0.8, a rotation of -18 * 0.64 = -11.52 degrees and a scale of 1 - 0.1 * 0.64 =
            // 0.936.
            float fraction = Math.max(-1f, Math.min(1f, (childCenter - center) / center));
            child.setPivotX(child.getWidth() / 2f);
            // Pivots on the edge nearer the list middle: lower children turn about their top,
            // upper ones about their bottom.
            child.setPivotY(fraction > 0 ? 0 : child.getHeight());
            child.setRotationX(-MAX_ANGLE * fraction * Math.abs(fraction));
            float scale = 1 - (1 - MIN_SCALE) * fraction * fraction;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
