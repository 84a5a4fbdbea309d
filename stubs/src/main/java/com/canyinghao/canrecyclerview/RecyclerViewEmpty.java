// Stand-in for canrecyclerview's RecyclerViewEmpty (library not served): a RecyclerView that shows
// its empty view instead of itself while the adapter has no rows of content (a canadapter header or
// footer row is not content, unless the footer holds a list of items).
package com.canyinghao.canrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanRVHFAdapter;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;

import java.util.Collection;

public class RecyclerViewEmpty extends RecyclerView {

    private View emptyView;

    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public RecyclerViewEmpty(Context context) {
        super(context);
    }

    public RecyclerViewEmpty(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewEmpty(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        checkIfEmpty();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkIfEmpty();
    }

    public View getEmptyView() {
        return emptyView;
    }

    /** Checks again whether the adapter is empty. */
    public void onChanged() {
        checkIfEmpty();
    }

    private void checkIfEmpty() {
        if (emptyView == null) {
            return;
        }
        boolean empty = contentRows(getAdapter()) <= 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? INVISIBLE : VISIBLE);
    }

    /** The adapter's rows of content: a canadapter header or footer row is not content, unless the footer holds a list of items. */
    static int contentRows(Adapter adapter) {
        int rows = adapter == null ? 0 : adapter.getItemCount();
        if (adapter instanceof CanRVHeaderFooterAdapter) {
            Object footer = ((CanRVHeaderFooterAdapter) adapter).getFooter();
            boolean footerHolds = footer instanceof Collection && !((Collection<?>) footer).isEmpty();
            rows -= ((CanRVHeaderFooterAdapter) adapter).getHeaderCount() + (footerHolds ? 0 : ((CanRVHeaderFooterAdapter) adapter).getFooterCount());
        } else if (adapter instanceof CanRVHFAdapter) {
            rows -= ((CanRVHFAdapter) adapter).getHeaderCount() + ((CanRVHFAdapter) adapter).getFooterCount();
        }
        return rows;
    }
}
