/*
 * A carousel layout of full-width pages in an endless row, one width per step and with no per-item
 * transform.
 */
package com.raldazo.icartoon.view.layoutmanager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** Full-width pages in an endless row, one page at a time (a carousel). */
public class PagerLayoutManager extends ViewPagerLayoutManager {

    public PagerLayoutManager(Context context) {
        // The context is not used; the row is always endless.
        setInfinite(true);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected float setInterval() {
        // The step equals the width, so each move turns exactly one page.
        return getWidth();
    }

    @Override
    protected void setItemViewProperty(View itemView, float targetOffset) {
    }
}
