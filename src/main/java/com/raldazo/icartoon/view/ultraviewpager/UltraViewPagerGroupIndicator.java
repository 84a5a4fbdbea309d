/*
 * Shows one ImageView per real page of an UltraViewPagerView, using the focus bitmap for the
 * current item and the normal bitmap for all others. The builder setters store configuration and
 * return this for chaining, and build() hands off to a listener. setViewPager makes this view the
 * pager's page-change listener. Every scroll callback, and any selection made while idle, calls
 * invalidateIndicator, which works out item positions from the pager size, padding, margins and
 * gravity and then creates or moves the children. Page events are passed on to an optional outer
 * listener after the indicator is updated.
 */
package com.raldazo.icartoon.view.ultraviewpager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

/**
 * 使用图片的指示器，每页一个 ImageView
 */
public class UltraViewPagerGroupIndicator extends FrameLayout implements
        ViewPager.OnPageChangeListener, IUltraIndicatorBuilder {
    /**
     * Item size in dp used when no radius is set; init converts it to pixels as defaultRadius.
     */
    private static final int DEFAULT_RADIUS = 3;

    /**
     * Only the stroke width of paintStroke is read in layout, where it is added to the bottom
     * padding, or to the end padding in vertical orientation.
     */
    private Paint paintStroke;
    private Paint paintFill;

    /**
     * Gap between items. If it is still zero at layout time, it is replaced by the item size and
     * keeps that value afterwards.
     */
    private int indicatorPadding;

    /**
     * Pager width and height from the last completed pass (width goes to lastLongSize, height to
     * lastShortSize), compared to decide whether existing children need new margins.
     */
    private int lastShortSize;
    private int lastLongSize;

    /**
     * Split into horizontal and vertical parts with the Gravity masks during layout.
     */
    private int gravity;
    private int radius;

    private int marginLeft;
    private int marginTop;
    private int marginRight;
    private int marginBottom;

    private UltraViewPager.Orientation orientation = UltraViewPager.Orientation.HORIZONTAL;

    private Bitmap focusBitmap;
    private Bitmap normalBitmap;

    private int focusColor;
    private int normalColor;

    private ViewPager.OnPageChangeListener pageChangeListener;
    private UltraViewPagerView viewPager;
    private UltraViewPagerIndicator.UltraViewPagerIndicatorListener indicatorBuildListener;

    /**
     * Last state passed to onPageScrollStateChanged; onPageSelected relays out only when this is
     * idle.
     */
    private int scrollState;
    private boolean animateIndicator;

    float pageOffset;
    float defaultRadius;

    public UltraViewPagerGroupIndicator(Context context) {
        super(context);
        init();
    }

    public UltraViewPagerGroupIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public UltraViewPagerGroupIndicator(Context context, AttributeSet attrs,
                                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * Converts DEFAULT_RADIUS from dp to pixels with the display density, so 3dp becomes 9px at
     * density 3.
     */
    private void init() {
        paintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintStroke.setStyle(Paint.Style.STROKE);

        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintFill.setStyle(Paint.Style.FILL);

        defaultRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_RADIUS, getResources().getDisplayMetrics());
    }

    /**
     * Installs this view through setOnPageChangeListener, so outside observers should register
     * with setPageChangeListener to keep receiving events.
     */
    public void setViewPager(UltraViewPagerView viewPager) {
        this.viewPager = viewPager;
        this.viewPager.setOnPageChangeListener(this);
    }


    /**
     * Does nothing without a pager, an adapter or any real pages. The adapter is cast to
     * UltraViewPagerAdapter, so it must be one.
     */
    private void invalidateIndicator() {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = ((UltraViewPagerAdapter) viewPager.getAdapter()).getRealCount();
        if (count == 0) {
            return;
        }

        int width = 0;
        int height = 0;
        int paddingStart = 0;
        int paddingEnd = 0;
        int paddingTop = 0;
        int paddingBottom = 0;
        // In vertical orientation the width and height swap and the paddings rotate, so the same
        // math lays items out along the pager's height.
        if (orientation == UltraViewPager.Orientation.HORIZONTAL) {
            width = viewPager.getWidth();
            height = viewPager.getHeight();
            paddingStart = getPaddingLeft() + marginLeft;
            paddingEnd = getPaddingRight() + marginRight;
            paddingTop = getPaddingTop() + marginTop;
            paddingBottom = (int) paintStroke.getStrokeWidth() + getPaddingBottom() + marginBottom;
        } else {
            width = viewPager.getHeight();
            height = viewPager.getWidth();
            paddingStart = getPaddingTop() + marginTop;
            paddingEnd = (int) paintStroke.getStrokeWidth() + getPaddingBottom() + marginBottom;
            paddingTop = getPaddingLeft() + marginLeft;
            paddingBottom = getPaddingRight() + marginRight;
        }

        float shortOffset = paddingStart;
        float longOffset = paddingTop;

        // itemSize is the wider bitmap or the radius. For example, bitmaps 20px and 24px wide give
        // itemSize 24 and shortSize 24; a zero padding becomes 24; with 5 pages, longSize = 4 *
        // (24 + 24) = 192, the span from the first item's start to the last item's start.
        float itemSize = getItemWidth();
        int itemCount = isDrawResIndicator() ? 1 : 2;
        if (indicatorPadding == 0) {
            indicatorPadding = (int) itemSize;
        }
        float shortSize = itemSize * itemCount;
        float longSize = (count - 1) * (indicatorPadding + shortSize);
        switch (this.gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.CENTER_HORIZONTAL:
                // The result replaces paddingStart instead of adding to it. With width 1080, no
                // padding and longSize 192, shortOffset becomes 444.
                shortOffset = (width - paddingStart - paddingEnd - longSize) / 2.0f;
                break;

            case Gravity.LEFT:
                // Left gravity adds one item size beyond the start padding.
                shortOffset += itemSize;
                break;

            case Gravity.RIGHT:
                // Horizontally, the last item sits one item size inside the end padding.
                // Vertically, right gravity moves the cross-axis offset instead.
                if (orientation == UltraViewPager.Orientation.HORIZONTAL) {
                    shortOffset = width - paddingEnd - longSize - itemSize;
                }
                if (orientation == UltraViewPager.Orientation.VERTICAL) {
                    longOffset = height - paddingBottom - itemSize;
                }
                break;
        }

        // In vertical orientation, bottom gravity moves the run-axis offset, matching the axis
        // swap above.
        switch (this.gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.CENTER_VERTICAL:
                longOffset = (height - paddingBottom - paddingTop - itemSize) / 2.0f;
                break;

            case Gravity.TOP:
                longOffset += itemSize;
                break;

            case Gravity.BOTTOM:
                if (orientation == UltraViewPager.Orientation.HORIZONTAL) {
                    longOffset = height - paddingBottom - getItemHeight();
                }
                if (orientation == UltraViewPager.Orientation.VERTICAL) {
                    shortOffset = width - paddingEnd - longSize - itemSize;
                }
                break;
        }
        // Center vertical
        if ((this.gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL
                && (this.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL) {
            longOffset = (height - paddingBottom - paddingTop - itemSize) / 2.0f;
        }

        radius = this.radius;
        float strokeWidth = paintStroke.getStrokeWidth();

        // 绘制绘图
        if (!isDrawResIndicator()) {
            // Without both bitmaps, no children are made or updated and the last size is not
            // recorded.
            return;
        }

        try {
            int childCount = getChildCount();
            // Children are rebuilt whenever their count differs from the page count, such as on
            // the first pass. Item i sits at i * (indicatorPadding + shortSize) + shortOffset
            // along the run axis, so i = 2 with a gap of 24, shortSize 24 and offset 444 gives
            // 540.
            if (childCount != count) {
                this.removeAllViews();
                for (int i = 0; i < count; i++) {
                    float dx = i * (indicatorPadding + shortSize) + shortOffset;
                    float dy;
                    if (orientation == UltraViewPager.Orientation.HORIZONTAL) {
                        dy = longOffset;
                    } else {
                        // Vertically, the run-axis position becomes the top margin and the
                        // cross-axis offset becomes the left margin.
                        dy = dx;
                        dx = longOffset;
                    }

                    ImageView imageView = new ImageView(getContext());
                    FrameLayout.LayoutParams lp = new LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                    // The float offsets are truncated to whole-pixel margins.
                    lp.leftMargin = (int) dx;
                    lp.topMargin = (int) dy;
                    imageView.setImageBitmap(i == viewPager.getCurrentItem() ? focusBitmap : normalBitmap);
                    this.addView(imageView, lp);
                }
            } else {
                // 尺寸未变时只更新图片，不重新布局
                boolean needUpdate = width != lastLongSize || height != lastShortSize;
                // Images are refreshed on every call, but margins are recomputed only when the
                // pager size differs from the last pass. Each child is cast to ImageView, which
                // relies on this method being the only one adding children.
                for (int i = 0; i < count; i++) {
                    ImageView imageView = (ImageView) getChildAt(i);
                    imageView.setImageBitmap(i == viewPager.getCurrentItem() ? focusBitmap : normalBitmap);

                    if (needUpdate) {
                        float dx = i * (indicatorPadding + shortSize) + shortOffset;
                        float dy;
                        if (orientation == UltraViewPager.Orientation.HORIZONTAL) {
                            dy = longOffset;
                        } else {
                            dy = dx;
                            dx = longOffset;
                        }

                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                        lp.leftMargin = (int) dx;
                        lp.topMargin = (int) dy;
                        imageView.setLayoutParams(lp);
                    }
                }
            }
        } catch (Throwable e) {
            // Any failure while adding or updating children is printed, and the size below is
            // still recorded.
            e.printStackTrace();
        }
        // These are saved after the try block, so the next call compares against this pass.
        lastLongSize = width;
        lastShortSize = height;
    }

    /**
     * Both bitmaps are required; if either is null, layout math still runs but nothing is drawn.
     */
    private boolean isDrawResIndicator() {
        return focusBitmap != null && normalBitmap != null;
    }

    /**
     * Takes the wider bitmap so both fit. Otherwise it uses the radius in pixels, or defaultRadius
     * when the radius is 0.
     */
    private float getItemWidth() {
        if (isDrawResIndicator()) {
            return Math.max(focusBitmap.getWidth(), normalBitmap.getWidth());
        } else {
            return radius == 0 ? defaultRadius : radius;
        }
    }

    /**
     * Used only for bottom gravity in horizontal orientation.
     */
    private float getItemHeight() {
        if (isDrawResIndicator()) {
            return Math.max(focusBitmap.getHeight(), normalBitmap.getHeight());
        } else {
            return radius == 0 ? defaultRadius : radius;
        }
    }

    /**
     * Every scroll frame relays out the indicator, so the focus image follows the pager during
     * drags, and then the event is passed on.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        this.pageOffset = positionOffset;
        invalidateIndicator();

        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset,
                    positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Selections made during a scroll are already covered by onPageScrolled calls, so only
        // idle selections refresh here.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            invalidateIndicator();
        }

        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Stored before forwarding, so a later onPageSelected sees the current state.
        this.scrollState = state;

        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public IUltraIndicatorBuilder setOrientation(
            UltraViewPager.Orientation orientation) {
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
        // A value of 0 lets the next layout pass use the item size instead.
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
        this.paintStroke.setColor(strokeColor);
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setStrokeWidth(int strokeWidth) {
        this.paintStroke.setStrokeWidth(strokeWidth);
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setFocusResId(int focusResId) {
        // If decoding throws, the error is printed and the previous bitmap is kept. A null result
        // turns off image items.
        try {
            this.focusBitmap = BitmapFactory.decodeResource(getResources(),
                    focusResId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setNormalResId(int normalResId) {
        try {
            this.normalBitmap = BitmapFactory.decodeResource(getResources(),
                    normalResId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setFocusIcon(Bitmap bitmap) {
        this.focusBitmap = bitmap;
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setNormalIcon(Bitmap bitmap) {
        this.normalBitmap = bitmap;
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setMargin(int marginLeft, int marginTop,
                                            int marginRight, int marginBottom) {
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.marginRight = marginRight;
        this.marginBottom = marginBottom;
        return this;
    }

    @Override
    public void build() {
        if (indicatorBuildListener != null) {
            indicatorBuildListener.build();
        }
    }

    /**
     * Receives every page event after the indicator has handled it.
     */
    public void setPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    public void setIndicatorBuildListener(
            UltraViewPagerIndicator.UltraViewPagerIndicatorListener indicatorBuildListener) {
        this.indicatorBuildListener = indicatorBuildListener;
    }

    interface UltraViewPagerIndicatorListener {
        public void build();
    }
}
