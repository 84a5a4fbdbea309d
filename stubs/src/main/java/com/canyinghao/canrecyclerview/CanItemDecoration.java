// Stand-in for canrecyclerview's CanItemDecoration (library not served): an empty gap of the given
// height above (header style) or below each row.
package com.canyinghao.canrecyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CanItemDecoration extends RecyclerView.ItemDecoration {

    private int height;
    private boolean isHeader;

    public CanItemDecoration setHeight(int height) {
        this.height = height;
        return this;
    }

    public CanItemDecoration setIsHeader(boolean isHeader) {
        this.isHeader = isHeader;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isHeader) {
            outRect.top = height;
        } else {
            outRect.bottom = height;
        }
    }
}
