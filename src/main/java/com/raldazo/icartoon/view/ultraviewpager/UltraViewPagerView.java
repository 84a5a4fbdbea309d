/*
 * Extends ViewPager with vertical scrolling, side padding for multiScreen and measuring its own
 * height. In vertical mode, touch coordinates are swapped between the axes before ViewPager sees
 * them, and a transformer moves each page from its horizontal slot to a vertical one. The caller's
 * transformer is kept but used only in horizontal mode. onMeasure sets side padding from
 * multiScreen. When the height is not exact, it derives the height from itemRatio or the tallest
 * child, capped by maxHeight and the parent's limit.
 */
package com.raldazo.icartoon.view.ultraviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager inside {@link UltraViewPager}. Pages can scroll vertically (touches are turned by a
 * quarter and pages are laid over each other by a transformer), take a share of the width
 * (multiScreen, the current page centred) and give the pager a height: by the width/height ratio
 * of a page, or by the tallest page, capped by a maximum.
 */
public class UltraViewPagerView extends ViewPager {
    private UltraViewPager.ScrollMode scrollMode = UltraViewPager.ScrollMode.HORIZONTAL;
    private float multiScreen = 1f;
    /**
     * NaN, or a value of zero or less, means no ratio, and the height comes from the children.
     */
    private double itemRatio = Double.NaN;
    private boolean autoMeasureHeight;
    /**
     * Zero or less means no cap.
     */
    private int maxHeight = -1;
    private PageTransformer userTransformer;

    public UltraViewPagerView(Context context) {
        super(context);
    }

    public UltraViewPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setScrollMode(UltraViewPager.ScrollMode scrollMode) {
        this.scrollMode = scrollMode;
        // Children are clipped only in horizontal mode, because vertical pages are drawn away from
        // their horizontal slots.
        setClipChildren(scrollMode == UltraViewPager.ScrollMode.HORIZONTAL);
        setOverScrollMode(OVER_SCROLL_NEVER);
        applyTransformer();
    }

    void setMultiScreen(float multiScreen) {
        // Values outside (0, 1] fall back to 1. Below 1, padding is not clipped, so neighbouring
        // pages show in it.
        this.multiScreen = multiScreen <= 0 || multiScreen > 1 ? 1f : multiScreen;
        setClipToPadding(this.multiScreen >= 1f);
        requestLayout();
    }

    void setItemRatio(double itemRatio) {
        this.itemRatio = itemRatio;
        requestLayout();
    }

    void setAutoMeasureHeight(boolean autoMeasureHeight) {
        this.autoMeasureHeight = autoMeasureHeight;
        requestLayout();
    }

    void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    @Override
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        userTransformer = transformer;
        // In vertical mode the transformer is stored, but the vertical one stays active.
        if (scrollMode == UltraViewPager.ScrollMode.VERTICAL) {
            applyTransformer();
        } else {
            super.setPageTransformer(reverseDrawingOrder, transformer);
        }
    }

    private void applyTransformer() {
        if (scrollMode == UltraViewPager.ScrollMode.VERTICAL) {
            // applyTransformer always passes false for the drawing order, so a reverse order set
            // earlier is not kept after a mode change.
            super.setPageTransformer(false, (page, position) -> {
                // Undo the horizontal slide and slide vertically instead.
                page.setTranslationX(page.getWidth() * -position);
                // ViewPager lays a page at position * width. For the next page, at position 1,
                // translationX of -width brings it back over the current page and translationY of
                // height puts it one page below.
                page.setTranslationY(page.getHeight() * position);
            });
        } else {
            super.setPageTransformer(false, userTransformer);
        }
    }

    /** The real page shown (not its place in an endless loop). */
    @Override
    public int getCurrentItem() {
        int raw = super.getCurrentItem();
        if (getAdapter() instanceof UltraViewPagerAdapter) {
            return ((UltraViewPagerAdapter) getAdapter()).toRealPosition(raw);
        }
        return raw;
    }

    /** The place of the shown page in the (looped) adapter. */
    int getRawCurrentItem() {
        return super.getCurrentItem();
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Maps each coordinate, as a fraction of its own axis, onto the other axis. In a 1000 x
        // 500 view, (200, 250) becomes (500, 100), so a vertical drag reaches ViewPager as a
        // horizontal one.
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollMode == UltraViewPager.ScrollMode.VERTICAL) {
            boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
            // The event is changed in place, so it is swapped back before it goes on to the
            // children.
            swapXY(ev);
            return intercepted;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollMode == UltraViewPager.ScrollMode.VERTICAL) {
            return super.onTouchEvent(swapXY(ev));
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (scrollMode == UltraViewPager.ScrollMode.HORIZONTAL && multiScreen < 1f && width > 0) {
            // Padding shrinks each page to multiScreen of the width and centres it: width 1080 and
            // 0.8 give side 108 and a page 864 wide. Padding is only set when it differs, since
            // setPadding asks for a new layout.
            int side = (int) (width * (1 - multiScreen) / 2);
            if (getPaddingLeft() != side || getPaddingRight() != side) {
                setPadding(side, getPaddingTop(), side, getPaddingBottom());
            }
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && width > 0) {
            int height = -1;
            int pageWidth = width - getPaddingLeft() - getPaddingRight();
            if (!Double.isNaN(itemRatio) && itemRatio > 0) {
                // For example, page width 864 and ratio 1.8 give a height of 480.
                height = (int) (pageWidth / itemRatio);
            } else {
                if (getChildCount() == 0 && getAdapter() != null) {
                    // ViewPager adds its pages in its own onMeasure: let it add them before they are measured here
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
                int childWidthSpec = MeasureSpec.makeMeasureSpec(pageWidth, MeasureSpec.EXACTLY);
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    // An unspecified height lets each page report its natural height at the page
                    // width.
                    child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    height = Math.max(height, child.getMeasuredHeight());
                }
                // With no children and autoMeasureHeight set, the height stays -1 and the spec is
                // passed on unchanged; otherwise the pager measures 0 tall.
                if (height < 0 && !autoMeasureHeight) {
                    height = 0;
                }
            }
            if (height >= 0) {
                // Padding is added before the cap, so maxHeight limits the whole view; an AT_MOST
                // limit from the parent is applied last.
                height += getPaddingTop() + getPaddingBottom();
                if (maxHeight > 0) {
                    height = Math.min(height, maxHeight);
                }
                if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                    height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
                }
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        } else if (maxHeight > 0 && MeasureSpec.getSize(heightMeasureSpec) > maxHeight) {
            // With an exact height or a width of zero, only maxHeight can shrink the spec.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
