/*
 * Draws 1-pixel dividers between rows of the same group in the area-code list. needDivider decides
 * for each adapter position: a row gets a line above it only if it is not the first row and does
 * not start a group. getItemOffsets reserves that pixel above the row, and onDraw paints the
 * drawable into the gap, inset by the list's padding plus the given left and right margins.
 */
package com.raldazo.icartoon.view.areacode;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 同一分组内相邻两项之间的分割线，左右留边距；分组第一项上方由分组头隔开，不画线
 */
public class AreaCodeDividerDecoration extends RecyclerView.ItemDecoration {

    private final ColorDrawable divider;
    private final int paddingLeft;
    private final int paddingRight;
    /**
     * Measured in pixels, not dp.
     */
    private final int dividerHeight = 1;

    public AreaCodeDividerDecoration(ColorDrawable divider, int paddingLeft, int paddingRight) {
        this.divider = divider;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
    }

    private boolean needDivider(RecyclerView parent, int position) {
        // Position 0 has nothing above it. NO_POSITION (-1), given for a view being removed, is
        // rejected here as well.
        if (position <= 0 || !(parent.getAdapter() instanceof AreaCodeAdapter)) {
            return false;
        }
        AreaCodeAdapter adapter = (AreaCodeAdapter) parent.getAdapter();
        // Positions beyond the current data are ignored.
        if (position >= adapter.getItemCount()) {
            return false;
        }
        AreaCode item = adapter.getItem(position);
        // A group's first row sits under its header, which AreaCodeGroupDecoration draws, so it
        // gets no line.
        return item != null && !item.isTop;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (needDivider(parent, parent.getChildAdapterPosition(view))) {
            outRect.top = dividerHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + paddingLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - paddingRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (needDivider(parent, parent.getChildAdapterPosition(child))) {
                // Fills exactly the strip getItemOffsets left open, from the child's top minus 1
                // down to the child's top.
                divider.setBounds(left, child.getTop() - dividerHeight, right, child.getTop());
                divider.draw(c);
            }
        }
    }
}
