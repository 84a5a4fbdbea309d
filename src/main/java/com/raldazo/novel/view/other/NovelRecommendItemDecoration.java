/*
 * Adds a left gap of space pixels to every RecyclerView item except the first of each group of
 * four.
 */
package com.raldazo.novel.view.other;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class NovelRecommendItemDecoration extends RecyclerView.ItemDecoration {

    private int space = 0;

    public NovelRecommendItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        // Positions 0, 4, 8 and so on get no left gap.
        if (parent.getChildLayoutPosition(view) % 4 == 0) {
            outRect.left = 0;
        }
    }
}
