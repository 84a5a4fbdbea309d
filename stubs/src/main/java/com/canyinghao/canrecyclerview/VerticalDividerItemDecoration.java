// Stand-in for canrecyclerview's VerticalDividerItemDecoration (library not served): vertical lines
// (or gaps) between the columns of a grid or the rows of a horizontal list.
package com.canyinghao.canrecyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalDividerItemDecoration extends FlexibleDividerDecoration {

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        public Builder(Context context) {
            super(context);
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }

    protected VerticalDividerItemDecoration(Builder b) {
        super(b);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int s = sizeAt(position, parent);
        int[] span = spanInfo(parent, position);
        if (span[0] > 1 && isVerticalList(parent)) {
            if (newStyle) {
                outRect.left = span[1] * s / span[0];
                outRect.right = s - (span[1] + span[2]) * s / span[0];
            } else if (span[1] + span[2] < span[0]) {
                outRect.right = s;
            }
            return;
        }
        if (!isVerticalList(parent) && hasDividerAfter(position, parent, state)) {
            outRect.right = s;
        }
    }

    @Override
    protected void dividerBounds(View child, int position, RecyclerView parent, Rect out) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        int left = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
        Rect offsets = new Rect();
        parent.getLayoutManager().calculateItemDecorationsForChild(child, offsets);
        out.set(left, child.getTop() - lp.topMargin, left + offsets.right, child.getBottom() + lp.bottomMargin);
    }
}
