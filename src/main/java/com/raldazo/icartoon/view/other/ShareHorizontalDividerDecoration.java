/*
 * Draws horizontal lines between the rows of a grid list. getItemOffsets leaves dividerHeight
 * below every item that is not in the last row, and onDraw fills that gap once per row across the
 * list's inner width. Both rely on isLastRow, which works out the row count from the adapter item
 * count and the GridLayoutManager span count, using 1 for any other layout manager.
 */
package com.raldazo.icartoon.view.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 分享面板网格的行间横线，最后一行下面不画
 */
public class ShareHorizontalDividerDecoration extends RecyclerView.ItemDecoration {

    private final int dividerHeight;
    private final Paint paint = new Paint();

    public ShareHorizontalDividerDecoration(Context context, int dividerHeight, int dividerColor) {
        this.dividerHeight = dividerHeight;
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        return layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
    }

    private boolean isLastRow(RecyclerView parent, int position) {
        int spanCount = getSpanCount(parent);
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // Ceiling division. Example: 7 items in 3 spans give 3 rows, so position 6 is in row 2 and
        // counts as last, while position 4 is in row 1 and does not. With no items, rows is 0 and
        // every position counts as last.
        int rows = (itemCount + spanCount - 1) / spanCount;
        return position / spanCount >= rows - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views being removed can report a negative position, and they get no offset.
        if (position >= 0 && !isLastRow(parent, position)) {
            outRect.bottom = dividerHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int spanCount = getSpanCount(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // 每行只在第一项处画一条整行的线
            if (position < 0 || position % spanCount != 0 || isLastRow(parent, position)) {
                continue;
            }
            // The line starts at the bottom of the row's first item, which is where the offset gap
            // begins.
            int top = child.getBottom();
            c.drawRect(left, top, right, top + dividerHeight, paint);
        }
    }
}
