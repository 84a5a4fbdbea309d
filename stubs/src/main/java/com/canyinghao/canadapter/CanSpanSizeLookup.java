// Stand-in for canadapter's CanSpanSizeLookup (library not served): in a grid, header, footer and
// group rows of the can adapters take the whole width, other rows one span (or a much row's spanSize).
package com.canyinghao.canadapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.much.CanRVMuchAdapter;

public class CanSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final RecyclerView.Adapter<?> adapter;
    private final int spanCount;

    public CanSpanSizeLookup(RecyclerView.Adapter<?> adapter, int spanCount) {
        this.adapter = adapter;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        boolean full;
        if (adapter instanceof CanRVHeaderFooterAdapter) {
            CanRVHeaderFooterAdapter<?, ?, ?> a = (CanRVHeaderFooterAdapter<?, ?, ?>) adapter;
            full = a.isHeaderPosition(position) || a.isFooterPosition(position);
        } else if (adapter instanceof CanRVHFAdapter) {
            full = ((CanRVHFAdapter<?, ?, ?, ?>) adapter).getItemErvType(position).type != CanRVHFAdapter.TYPE_CHILD;
        } else if (adapter instanceof CanRVMuchAdapter) {
            CanRVMuchAdapter.ErvType t = ((CanRVMuchAdapter<?>) adapter).getItemErvType(position);
            if (t.itemBean != null && t.itemBean.spanSize > 0) {
                return Math.min(t.itemBean.spanSize, spanCount);
            }
            full = t.isHeaderOrFooter;
        } else {
            full = false;
        }
        return full ? spanCount : 1;
    }
}
