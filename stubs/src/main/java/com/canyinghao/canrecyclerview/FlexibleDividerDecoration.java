// Stand-in for canrecyclerview's FlexibleDividerDecoration (library not served): the common part of
// the horizontal and vertical dividers: a colour, a size (fixed or per position) and which rows get
// a divider. "newStyle" in a grid shares the gaps so all columns (or rows) keep the same size.
package com.canyinghao.canrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    public interface SizeProvider {
        int dividerSize(int position, RecyclerView parent);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<T extends Builder<T>> {
        protected final Context context;
        int color;
        int size = 1;
        SizeProvider sizeProvider;
        boolean newStyle;
        boolean onlyFirst;
        boolean showLastDivider;

        public Builder(Context context) {
            this.context = context;
        }

        public T color(int color) {
            this.color = color;
            return (T) this;
        }

        public T colorResId(int colorResId) {
            return color(context.getResources().getColor(colorResId));
        }

        public T size(int size) {
            this.size = size;
            return (T) this;
        }

        public T sizeProvider(SizeProvider provider) {
            this.sizeProvider = provider;
            return (T) this;
        }

        public T newStyle() {
            this.newStyle = true;
            return (T) this;
        }

        public T onlyFirst() {
            this.onlyFirst = true;
            return (T) this;
        }

        public T showLastDivider() {
            this.showLastDivider = true;
            return (T) this;
        }
    }

    protected final Paint paint = new Paint();
    protected final int size;
    protected final SizeProvider sizeProvider;
    protected final boolean newStyle;
    protected final boolean onlyFirst;
    protected final boolean showLastDivider;

    protected FlexibleDividerDecoration(Builder<?> b) {
        paint.setColor(b.color);
        paint.setStyle(Paint.Style.FILL);
        size = b.size;
        sizeProvider = b.sizeProvider;
        newStyle = b.newStyle;
        onlyFirst = b.onlyFirst;
        showLastDivider = b.showLastDivider;
    }

    protected int sizeAt(int position, RecyclerView parent) {
        return sizeProvider != null ? sizeProvider.dividerSize(position, parent) : size;
    }

    /** Span count and the row's span index and size (1, 0, 1 for a plain list). */
    protected static int[] spanInfo(RecyclerView parent, int position) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager g = (GridLayoutManager) lm;
            GridLayoutManager.SpanSizeLookup lookup = g.getSpanSizeLookup();
            int count = g.getSpanCount();
            return new int[]{count, lookup.getSpanIndex(position, count), lookup.getSpanSize(position)};
        }
        return new int[]{1, 0, 1};
    }

    protected static boolean isVerticalList(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return !(lm instanceof LinearLayoutManager) || ((LinearLayoutManager) lm).getOrientation() == RecyclerView.VERTICAL;
    }

    /** Whether the row at position gets a divider after it in the list direction. */
    protected boolean hasDividerAfter(int position, RecyclerView parent, RecyclerView.State state) {
        if (onlyFirst) {
            return position == 0;
        }
        if (showLastDivider) {
            return true;
        }
        int count = state.getItemCount();
        int[] span = spanInfo(parent, position);
        if (span[0] <= 1) {
            return position < count - 1;
        }
        GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup();
        return lookup.getSpanGroupIndex(position, span[0]) < lookup.getSpanGroupIndex(count - 1, span[0]);
    }

    protected abstract void dividerBounds(View child, int position, RecyclerView parent, Rect out);

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (paint.getAlpha() == 0) {
            return;
        }
        Rect bounds = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            dividerBounds(child, position, parent, bounds);
            if (!bounds.isEmpty()) {
                c.drawRect(bounds, paint);
            }
        }
    }
}
