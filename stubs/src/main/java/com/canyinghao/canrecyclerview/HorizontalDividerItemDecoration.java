// Stand-in for canrecyclerview's HorizontalDividerItemDecoration (library not served): horizontal
// lines (or gaps) between the rows of a vertical list or grid.
package com.canyinghao.canrecyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        public Builder(Context context) {
            super(context);
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }

    protected HorizontalDividerItemDecoration(Builder b) {
        super(b);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int[] span = spanInfo(parent, position);
        if (newStyle && span[0] > 1 && !isVerticalList(parent)) {
            int s = sizeAt(position, parent);
            outRect.top = span[1] * s / span[0];
            outRect.bottom = s - (span[1] + span[2]) * s / span[0];
            return;
        }
        if (hasDividerAfter(position, parent, state)) {
            outRect.bottom = sizeAt(position, parent);
        }
    }

    @Override
    protected void dividerBounds(View child, int position, RecyclerView parent, Rect out) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
        Rect offsets = new Rect();
        parent.getLayoutManager().calculateItemDecorationsForChild(child, offsets);
        out.set(child.getLeft() - lp.leftMargin, top, child.getRight() + lp.rightMargin, top + offsets.bottom);
    }
}
