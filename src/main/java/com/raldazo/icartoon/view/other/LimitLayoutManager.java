/*
 * Lets a caller switch user scrolling of a LinearLayoutManager on and off; while off, both scroll
 * directions report false.
 */
package com.raldazo.icartoon.view.other;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 可关闭滚动的LinearLayoutManager
 */
public class LimitLayoutManager extends LinearLayoutManager {

    private boolean isScrollEnable = true;

    public LimitLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setScrollEnable(boolean scrollEnable) {
        // No layout is requested, since only the scroll checks read the flag.
        this.isScrollEnable = scrollEnable;
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnable && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return isScrollEnable && super.canScrollHorizontally();
    }
}
