/*
 * Draws one dot or icon per real page of an UltraViewPagerView, with the current real page marked,
 * as a view laid over the pager. setViewPager makes it the pager's page listener; each page change
 * triggers a redraw and is forwarded to the caller's listener. The builder setters only store
 * values. build() asks the owner, through the build listener, to attach the view and then redraws.
 * onDraw lays out the row each time from item size, gap, gravity and margins.
 */
package com.raldazo.icartoon.view.ultraviewpager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Dots (or icons) for the real pages of an {@link UltraViewPagerView}, the shown one in the focus
 * colour (or icon), drawn over the pager at the set gravity and margins.
 */
public class UltraViewPagerIndicator extends View implements ViewPager.OnPageChangeListener, IUltraIndicatorBuilder {

    /** Told when the indicator is built, so the pager can show it. */
    public interface UltraViewPagerIndicatorListener {
        void build();
    }

    /**
     * Radius in dp, turned into pixels in the constructor.
     */
    private static final int DEFAULT_RADIUS_DP = 3;

    private final Paint paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);

    private UltraViewPagerView viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private UltraViewPagerIndicatorListener indicatorBuildListener;

    private UltraViewPager.Orientation orientation = UltraViewPager.Orientation.HORIZONTAL;
    private int radius;
    private int indicatorPadding;
    /**
     * ARGB colours: opaque white for the current page and, on the next line, white at about half
     * alpha for the others.
     */
    private int focusColor = 0xffffffff;
    private int normalColor = 0x80ffffff;
    /**
     * Zero means no stroke ring is drawn.
     */
    private int strokeWidth;
    private int gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
    /**
     * When either icon is set, icon size decides the layout instead of the radius.
     */
    private Bitmap focusBitmap;
    private Bitmap normalBitmap;
    private int marginLeft;
    private int marginTop;
    private int marginRight;
    private int marginBottom;

    public UltraViewPagerIndicator(Context context) {
        super(context);
        paintFill.setStyle(Paint.Style.FILL);
        paintStroke.setStyle(Paint.Style.STROKE);
        // Rounded to the nearest pixel: at density 2.75, 3 * 2.75 + 0.5 = 8.75, which gives 8.
        radius = (int) (DEFAULT_RADIUS_DP * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setViewPager(UltraViewPagerView viewPager) {
        this.viewPager = viewPager;
        // Takes the pager's single listener slot, so the caller's listener must be given through
        // setPageChangeListener to keep getting events.
        viewPager.setOnPageChangeListener(this);
    }

    public void setPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    public void setIndicatorBuildListener(UltraViewPagerIndicatorListener indicatorBuildListener) {
        this.indicatorBuildListener = indicatorBuildListener;
    }

    private int realCount() {
        // Zero without a pager or without the looping wrapper as its adapter; onDraw then draws
        // nothing.
        if (viewPager == null || !(viewPager.getAdapter() instanceof UltraViewPagerAdapter)) {
            return 0;
        }
        return ((UltraViewPagerAdapter) viewPager.getAdapter()).getRealCount();
    }

    private float itemSize() {
        // Along the row, the focus icon's size is used if it is set; the normal icon's size is
        // used only when no focus icon is set.
        if (focusBitmap != null || normalBitmap != null) {
            Bitmap b = focusBitmap != null ? focusBitmap : normalBitmap;
            return orientation == UltraViewPager.Orientation.HORIZONTAL ? b.getWidth() : b.getHeight();
        }
        return radius * 2;
    }

    /**
     * Across the row, with the same choice of icon as itemSize.
     */
    private float itemThickness() {
        if (focusBitmap != null || normalBitmap != null) {
            Bitmap b = focusBitmap != null ? focusBitmap : normalBitmap;
            return orientation == UltraViewPager.Orientation.HORIZONTAL ? b.getHeight() : b.getWidth();
        }
        return radius * 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = realCount();
        if (count <= 0) {
            return;
        }
        float size = itemSize();
        float thickness = itemThickness();
        // With no padding set, the gap equals one item. For example, 4 dots of radius 8 give size
        // 16, gap 16 and length 4 * 16 + 3 * 16 = 112.
        float gap = indicatorPadding > 0 ? indicatorPadding : size;
        float length = count * size + (count - 1) * gap;
        boolean horizontal = orientation == UltraViewPager.Orientation.HORIZONTAL;
        float boxW = horizontal ? length : thickness;
        float boxH = horizontal ? thickness : length;

        // Margins shrink the area that the row is placed in.
        int availLeft = marginLeft;
        int availRight = getWidth() - marginRight;
        int availTop = marginTop;
        int availBottom = getHeight() - marginBottom;
        float left;
        float top;
        // Under this mask START and END keep only their LEFT or RIGHT bits, so they act as LEFT
        // and RIGHT. Any other value centres the row: width 1080, no margins and a box of 112 give
        // left = (1080 - 112) / 2 = 484.
        int h = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (h == Gravity.LEFT || h == Gravity.START) {
            left = availLeft;
        } else if (h == Gravity.RIGHT || h == Gravity.END) {
            left = availRight - boxW;
        } else {
            left = availLeft + (availRight - availLeft - boxW) / 2;
        }
        // Only TOP and CENTER_VERTICAL are matched; every other value, the default BOTTOM
        // included, puts the row at the bottom.
        int v = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        if (v == Gravity.TOP) {
            top = availTop;
        } else if (v == Gravity.CENTER_VERTICAL) {
            top = availTop + (availBottom - availTop - boxH) / 2;
        } else {
            top = availBottom - boxH;
        }

        // The real page, so it matches loop indices 0 to count - 1.
        int current = viewPager.getCurrentItem();
        for (int i = 0; i < count; i++) {
            float x = horizontal ? left + i * (size + gap) : left;
            float y = horizontal ? top : top + i * (size + gap);
            boolean focused = i == current;
            // When only one icon is set, the other state falls back to a circle, placed in a cell
            // sized by the icon.
            Bitmap bitmap = focused ? focusBitmap : normalBitmap;
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, x, y, paintFill);
            } else {
                paintFill.setColor(focused ? focusColor : normalColor);
                // x and y are the cell's top-left corner, so the circle's centre is one radius in
                // from each.
                canvas.drawCircle(x + radius, y + radius, radius, paintFill);
                if (strokeWidth > 0) {
                    // The stroke radius is pulled in by half the stroke width so the ring stays
                    // inside the filled circle.
                    canvas.drawCircle(x + radius, y + radius, radius - strokeWidth / 2f, paintStroke);
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Redraws so the focus mark moves; the position forwarded is the pager's raw one.
        invalidate();
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public IUltraIndicatorBuilder setOrientation(UltraViewPager.Orientation orientation) {
        this.orientation = orientation;
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setIndicatorPadding(int indicatorPadding) {
        this.indicatorPadding = indicatorPadding;
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setFocusColor(int focusColor) {
        this.focusColor = focusColor;
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setStrokeColor(int strokeColor) {
        // Stroke colour and stroke width go straight into the stroke paint.
        paintStroke.setColor(strokeColor);
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        paintStroke.setStrokeWidth(strokeWidth);
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setFocusResId(int focusResId) {
        // Decoded at once from resources, replacing any icon set before.
        focusBitmap = BitmapFactory.decodeResource(getResources(), focusResId);
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setNormalResId(int normalResId) {
        normalBitmap = BitmapFactory.decodeResource(getResources(), normalResId);
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setFocusIcon(Bitmap bitmap) {
        focusBitmap = bitmap;
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setNormalIcon(Bitmap bitmap) {
        normalBitmap = bitmap;
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setMargin(int marginLeft, int marginTop, int marginRight, int marginBottom) {
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.marginRight = marginRight;
        this.marginBottom = marginBottom;
        return this;
    }

    @Override
    public void build() {
        // The owner's listener attaches the view; invalidate then redraws with the stored
        // settings, since the setters do not.
        if (indicatorBuildListener != null) {
            indicatorBuildListener.build();
        }
        invalidate();
    }
}
