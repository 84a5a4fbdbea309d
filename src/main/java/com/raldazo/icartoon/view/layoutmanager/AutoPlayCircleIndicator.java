/*
 * Draws one dot per adapter item of an AutoPlayRecyclerView and fills the dot at the layout
 * manager's current position. setViewPager must be called before any dots appear, because the
 * count is 0 without a view and adapter. The view redraws when the scroll state changes and is
 * remeasured on an adapter onChanged. Its width comes from the dot count, and the dots are
 * centered across the full width.
 */
package com.raldazo.icartoon.view.layoutmanager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Dots for the pages of an {@link AutoPlayRecyclerView}, the one in the middle filled. */
public class AutoPlayCircleIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private AutoPlayRecyclerView recyclerView;
    /**
     * Redraws only when the scroll state changes, so the filled dot moves as a scroll starts or
     * settles, not on every frame.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
            invalidate();
        }
    };
    /**
     * Only onChanged is handled, so notifyDataSetChanged resizes the row, while item-range
     * notifications alone leave it as it is.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }
    };

    public AutoPlayCircleIndicator(Context context) {
        this(context, null);
    }

    public AutoPlayCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Dots are 3dp in radius with 6dp between them.
        radius = 3 * density;
        gap = 6 * density;
    }

    public void setViewPager(AutoPlayRecyclerView recyclerView) {
        // The old view's listeners are removed first, so switching views leaves no callbacks on
        // the old one.
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
            if (this.recyclerView.getAdapter() != null) {
                // An adapter throws IllegalStateException when the observer isn't registered, so
                // that case is ignored.
                try {
                    this.recyclerView.getAdapter().unregisterAdapterDataObserver(dataObserver);
                } catch (IllegalStateException ignored) {
                    // not registered
                }
            }
        }
        this.recyclerView = recyclerView;
        // The view must not be null. Its adapter must already be set, because the data observer is
        // registered only here.
        recyclerView.addOnScrollListener(scrollListener);
        if (recyclerView.getAdapter() != null) {
            try {
                recyclerView.getAdapter().registerAdapterDataObserver(dataObserver);
            } catch (IllegalStateException ignored) {
                // already registered
            }
        }
        requestLayout();
        invalidate();
    }

    private int count() {
        return recyclerView == null || recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int n = count();
        // For example, 5 dots at density 2 give a radius of 6 and a gap of 12, so 5*12 + 4*12 =
        // 108 px plus padding.
        int w = (int) (n * radius * 2 + Math.max(0, n - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int h = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = count();
        // With zero or one item no dot is drawn, though the measured space stays.
        if (n <= 1) {
            return;
        }
        // Any other layout manager fills the first dot.
        int current = recyclerView.getLayoutManager() instanceof ViewPagerLayoutManager
                ? ((ViewPagerLayoutManager) recyclerView.getLayoutManager()).getCurrentPosition() : 0;
        float total = n * radius * 2 + (n - 1) * gap;
        // Centered in the full width without padding; a width of 200 and a total of 108 put the
        // first center at 46 + 6 = 52.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < n; i++) {
            // The current dot is opaque white, the others translucent white.
            paint.setColor(i == current ? 0xffffffff : 0x66ffffff);
            canvas.drawCircle(x, y, radius, paint);
            x += radius * 2 + gap;
        }
    }
}
