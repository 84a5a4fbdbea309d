/*
 * Draws letter headers for the grouped area codes and keeps the current group's header pinned at
 * the top. getItemOffsets leaves groupHeight pixels above each row whose isTop is set, and onDraw
 * fills those gaps with header strips. onDrawOver paints the pinned header for the first visible
 * row above everything else, pushing it up as the next group's header arrives. Each onDrawOver
 * pass also hands the pinned letter to the IndexView, so the side bar's highlight follows
 * scrolling.
 */
package com.raldazo.icartoon.view.areacode;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 区号分组头：每组第一项上方留出分组高度画字母，顶部的分组头悬浮并被下一组顶出；同时高亮索引条上的当前字母
 */
public class AreaCodeGroupDecoration extends RecyclerView.ItemDecoration {

    private final int groupHeight;
    private final int textPaddingLeft;
    private final IndexView indexView;
    private final Paint bgPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * @param groupHeight 分组头高度
     * @param bgColor     分组头背景色
     * @param textPadding 字母左边距
     * @param textColor   字母颜色
     * @param indexView   需同步高亮的索引条
     */
    public AreaCodeGroupDecoration(int groupHeight, int bgColor, int textPadding, int textColor, IndexView indexView) {
        this.groupHeight = groupHeight;
        this.textPaddingLeft = textPadding;
        this.indexView = indexView;
        bgPaint.setColor(bgColor);
        textPaint.setColor(textColor);
        // The letters take 70% of the header height; a 40-px header gives 28-px text.
        textPaint.setTextSize(groupHeight * 0.7f);
    }

    private AreaCode getItem(RecyclerView parent, int position) {
        // Returns null for NO_POSITION, for another adapter type or for a position past the end,
        // so callers need only one null check.
        if (position < 0 || !(parent.getAdapter() instanceof AreaCodeAdapter)) {
            return null;
        }
        AreaCodeAdapter adapter = (AreaCodeAdapter) parent.getAdapter();
        if (position >= adapter.getItemCount()) {
            return null;
        }
        return adapter.getItem(position);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        AreaCode item = getItem(parent, parent.getChildAdapterPosition(view));
        if (item != null && item.isTop) {
            outRect.top = groupHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            AreaCode item = getItem(parent, parent.getChildAdapterPosition(child));
            if (item != null && item.isTop) {
                // The header fills the offset above the child, from the child's top minus
                // groupHeight down to the child's top.
                drawGroup(c, left, right, child.getTop() - groupHeight, item.groupName);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        // The first child is taken as the top row; its group letter names the pinned header.
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        AreaCode item = getItem(parent, position);
        if (item == null) {
            return;
        }
        int top = parent.getPaddingTop();
        // 下一组的分组头顶上来时，悬浮头跟着上移
        AreaCode next = getItem(parent, position + 1);
        // The header is pushed up only when the row below starts a new group and the top row's
        // bottom has risen above the header's normal bottom. Example: with top padding 0,
        // groupHeight 40 and first.getBottom() 25, top becomes -15, so the header slides 15 px out
        // of view.
        if (next != null && next.isTop && first.getBottom() < groupHeight + top) {
            top = first.getBottom() - groupHeight;
        }
        drawGroup(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top, item.groupName);
        // The index bar is optional; without one, only the header is drawn.
        if (indexView != null) {
            // setSelectedIndex redraws only when the letter changes, so calling it on every frame
            // costs little.
            indexView.setSelectedIndex(item.groupName);
        }
    }

    private void drawGroup(Canvas c, int left, int right, int top, String groupName) {
        c.drawRect(left, top, right, top + groupHeight, bgPaint);
        if (groupName == null) {
            // The strip is painted even without a name, so the reserved gap is never left bare.
            return;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Centers the text vertically: fm.top is negative and fm.bottom is positive. Example:
        // groupHeight 40, fm.top -26 and fm.bottom 7 give a baseline at top + 29.5.
        float baseline = top + (groupHeight - fm.bottom - fm.top) / 2f;
        c.drawText(groupName, left + textPaddingLeft, baseline, textPaint);
    }
}
