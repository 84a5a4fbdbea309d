// Stand-in for canrecyclerview's FullyLinearLayoutManager (library not served): a vertical list that
// measures all its rows, for a RecyclerView inside a scrolling parent.
package com.canyinghao.canrecyclerview;

import android.content.Context;

public class FullyLinearLayoutManager extends LinearLayoutManagerFix {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}
