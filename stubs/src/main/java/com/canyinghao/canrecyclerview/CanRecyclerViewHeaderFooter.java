// Stand-in for canrecyclerview's CanRecyclerViewHeaderFooter (library not served): a view laid out
// beside a RecyclerView that attachTo() turns into the list's header (above the first row) or footer
// (below the last row): the list keeps room for it and it follows the scrolling. A footer asks its
// OnLoadMoreListener for more when the list is scrolled to its end, or its last row shows after a layout.
package com.canyinghao.canrecyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CanRecyclerViewHeaderFooter extends FrameLayout {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private RecyclerView recyclerView;
    private boolean isHeader;
    private boolean loadEnable = true;
    private boolean isLoading;
    private int askedAtCount = -1;
    private OnLoadMoreListener loadMoreListener;

    public CanRecyclerViewHeaderFooter(Context context) {
        this(context, null);
    }

    public CanRecyclerViewHeaderFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CanRecyclerViewHeaderFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Makes this view the header (isHeader) or the footer of the list. */
    public void attachTo(RecyclerView recycler, boolean isHeader) {
        this.recyclerView = recycler;
        this.isHeader = isHeader;
        recycler.addItemDecoration(new CanItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                int count = state.getItemCount();
                if (position == RecyclerView.NO_POSITION || count == 0) {
                    return;
                }
                if (CanRecyclerViewHeaderFooter.this.isHeader ? isFirstRow(parent, position) : isLastRow(parent, position, count)) {
                    if (CanRecyclerViewHeaderFooter.this.isHeader) {
                        outRect.top += getHeight();
                    } else {
                        outRect.bottom += getHeight();
                    }
                }
            }
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                follow();
                // (0, 0) comes after each layout: a first page shorter than the list asks once more for each page it grew by
                if (!CanRecyclerViewHeaderFooter.this.isHeader && (dy > 0 || dx == 0 && dy == 0 && rv.getAdapter() != null && rv.getAdapter().getItemCount() != askedAtCount)) {
                    checkLoadMore();
                }
            }
        });
        recycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                follow();
                // before its first ask, or once loading is back on: a list of the same length brings no (0, 0) scroll
                if (!CanRecyclerViewHeaderFooter.this.isHeader && askedAtCount == -1) {
                    checkLoadMore();
                }
            }
        });
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                if (b - t != ob - ot && recyclerView != null) {
                    recyclerView.invalidateItemDecorations();
                }
            }
        });
        follow();
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** Turning loading back on lets the next layout ask again, even at the row count last asked at. */
    public void setLoadEnable(boolean enable) {
        if (enable && !loadEnable) {
            askedAtCount = -1;
        }
        loadEnable = enable;
    }

    public boolean isLoadEnable() {
        return loadEnable;
    }

    public void loadMoreComplete() {
        isLoading = false;
    }

    private void checkLoadMore() {
        if (!loadEnable || isLoading || loadMoreListener == null || recyclerView == null) {
            return;
        }
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        // only a list holding rows besides its header and footer asks (not one waiting for its first page)
        if (RecyclerViewEmpty.contentRows(adapter) <= 0) {
            return;
        }
        if (recyclerView.findViewHolderForAdapterPosition(adapter.getItemCount() - 1) != null) {
            isLoading = true;
            askedAtCount = adapter.getItemCount();
            loadMoreListener.onLoadMore();
        }
    }

    /**
     * Moves this view next to the first (header) or last (footer) row, or hides it while that row
     * is off screen or the list is hidden (e.g. behind its empty view).
     */
    private void follow() {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        int count = adapter == null ? 0 : adapter.getItemCount();
        View anchor = null;
        if (lm != null && count > 0 && recyclerView.getVisibility() == VISIBLE) {
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View child = recyclerView.getChildAt(i);
                int position = recyclerView.getChildAdapterPosition(child);
                boolean match = isHeader ? isFirstRow(recyclerView, position) : isLastRow(recyclerView, position, count);
                if (match && (anchor == null || (isHeader ? child.getTop() < anchor.getTop() : child.getBottom() > anchor.getBottom()))) {
                    anchor = child;
                }
            }
        }
        if (anchor == null) {
            if (getVisibility() == VISIBLE) {
                setVisibility(INVISIBLE);
            }
            return;
        }
        int edge = isHeader
                ? lm.getDecoratedTop(anchor) + Math.round(anchor.getTranslationY())
                : lm.getDecoratedBottom(anchor) - getHeight() + Math.round(anchor.getTranslationY());
        int[] rv = new int[2];
        int[] me = new int[2];
        recyclerView.getLocationInWindow(rv);
        getLocationInWindow(me);
        setTranslationY(rv[1] + edge - me[1] + getTranslationY());
        if (getVisibility() == INVISIBLE) {
            setVisibility(VISIBLE);
        }
    }

    private static boolean isFirstRow(RecyclerView parent, int position) {
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager g = (GridLayoutManager) lm;
            return g.getSpanSizeLookup().getSpanGroupIndex(position, g.getSpanCount()) == 0;
        }
        return position == 0;
    }

    private static boolean isLastRow(RecyclerView parent, int position, int count) {
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager g = (GridLayoutManager) lm;
            GridLayoutManager.SpanSizeLookup lookup = g.getSpanSizeLookup();
            return lookup.getSpanGroupIndex(position, g.getSpanCount()) == lookup.getSpanGroupIndex(count - 1, g.getSpanCount());
        }
        return position == count - 1;
    }
}
