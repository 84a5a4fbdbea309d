/*
 * Draws one dot per pager page, centered horizontally. The dot for the current page is opaque
 * white and the others are half-transparent white. setViewPager attaches a page-change listener
 * that tracks the current position, and a data observer on the adapter that triggers a re-measure
 * and a redraw. count and dotFor are hooks that subclasses override to map pager positions onto
 * fewer dots, as LoopCircleIndicator does.
 */
package com.raldazo.icartoon.view.autopager;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/** Dots under a pager, one per page, the current one filled white, the others half transparent. */
public class CircleIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius of 3 dp and gap of 8 dp, converted to pixels once in the constructor.
     */
    private final float radius;
    private final float gap;
    private ViewPager viewPager;
    private int current;
    /**
     * A change in the adapter's data can change the dot count, so the view's width is measured
     * again.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }
    };
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            current = position;
            invalidate();
        }
    };

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 8 * density;
    }

    /** Number of dots. */
    protected int count() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    /** Index of the filled dot for a pager position. */
    protected int dotFor(int position) {
        // One dot per position by default; subclasses may fold positions together.
        return position;
    }

    public void setViewPager(ViewPager viewPager) {
        // Detaches from the previous pager so that its page changes no longer move these dots.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
            if (this.viewPager.getAdapter() != null) {
                try {
                    // unregisterDataSetObserver throws IllegalStateException when this observer is
                    // not registered, for example after the pager's adapter was replaced.
                    this.viewPager.getAdapter().unregisterDataSetObserver(observer);
                } catch (IllegalStateException ignored) {
                    // not registered
                }
            }
        }
        this.viewPager = viewPager;
        if (viewPager != null) {
            // Removing the listener first means binding the same pager twice still leaves a single
            // listener.
            viewPager.removeOnPageChangeListener(pageListener);
            viewPager.addOnPageChangeListener(pageListener);
            current = viewPager.getCurrentItem();
            if (viewPager.getAdapter() != null) {
                try {
                    // Only the adapter present now is observed; an adapter set later needs another
                    // setViewPager call.
                    viewPager.getAdapter().registerDataSetObserver(observer);
                } catch (IllegalStateException ignored) {
                    // already registered
                }
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int n = count();
        // Example: 5 dots at density 2 (radius 6, gap 16) give 5 * 12 + 4 * 16 = 124 px plus
        // padding; with 0 dots, only the padding remains.
        int w = (int) (n * radius * 2 + Math.max(0, n - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int h = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        // resolveSize lets an EXACTLY spec replace this size and an AT_MOST spec cap it.
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = count();
        if (n <= 0) {
            return;
        }
        float total = n * radius * 2 + (n - 1) * gap;
        // Centers the row within the full width, so padding does not shift it. The first center
        // lies one radius past the row's left edge.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        // If dotFor returns an index outside 0..n-1, no dot is filled.
        int selected = dotFor(current);
        for (int i = 0; i < n; i++) {
            // ARGB: 0xffffffff is opaque white and 0x80ffffff is white at about half opacity.
            paint.setColor(i == selected ? 0xffffffff : 0x80ffffff);
            canvas.drawCircle(x, y, radius, paint);
            x += radius * 2 + gap;
        }
    }
}
