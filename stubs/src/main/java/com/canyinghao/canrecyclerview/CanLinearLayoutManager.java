// Stand-in for canrecyclerview's CanLinearLayoutManager (library not served): a LinearLayoutManager
// that lays out extra pixels beyond the screen (setExtraLayoutSpace) so rows are ready earlier.
package com.canyinghao.canrecyclerview;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public class CanLinearLayoutManager extends LinearLayoutManagerFix {

    private int extraLayoutSpace = -1;

    public CanLinearLayoutManager(Context context) {
        super(context);
    }

    public CanLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setExtraLayoutSpace(int extraLayoutSpace) {
        this.extraLayoutSpace = extraLayoutSpace;
    }

    @Override
    @SuppressWarnings("deprecation")
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        return extraLayoutSpace > 0 ? extraLayoutSpace : super.getExtraLayoutSpace(state);
    }
}
