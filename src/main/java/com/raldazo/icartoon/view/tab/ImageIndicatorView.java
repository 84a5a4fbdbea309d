/*
 * Draws a filled rounded block centred on the selected tab of a linked TabLayout and slides it
 * between tabs as a linked ViewPager scrolls. setupWithTabLayout hides the TabLayout's own
 * indicator, listens for tab selection and mirrors the TabLayout's scroll onto this view.
 * setupWithViewPager adds page callbacks. Page scrolls rebuild the block's rect by interpolating
 * tab centres, and tab and page selections are forwarded to each other so the two stay in step.
 * The rect is built from the tab views' own coordinates, so it lines up with the tabs when this
 * view covers the same area as the TabLayout.
 */
package com.raldazo.icartoon.view.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * 选中tab背后的圆角块（长shapeLength、高shapeHeight，在tab中居中），跟随ViewPager滑动
 */
public class ImageIndicatorView extends View implements ViewPager.OnPageChangeListener,
        TabLayout.OnTabSelectedListener {

    private final Paint mShapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Sizes and radius are in pixels. The setters don't invalidate, so new values show only from
     * the next page scroll or tab selection.
     */
    private int mShapeLength = 30;
    private int mShapeColor = Color.RED;
    private int mShapeHeight = 10;
    private int mShapeRadius = 3;

    /**
     * Stays null until a tab with non-zero width has been seen. While it is null, onDraw draws
     * nothing.
     */
    private RectF rectF;
    private ViewTreeObserver.OnScrollChangedListener mScrollChangedListener;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    public ImageIndicatorView(Context context) {
        this(context, null);
    }

    public ImageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mShapePaint.setStyle(Paint.Style.FILL);
    }

    public void setShapeColor(int shapeColor) {
        this.mShapeColor = shapeColor;
    }

    public void setShapeHeight(int shapeHeight) {
        this.mShapeHeight = shapeHeight;
    }

    public void setShapeLength(int shapeLength) {
        this.mShapeLength = shapeLength;
    }

    public void setShapeRadius(int shapeRadius) {
        this.mShapeRadius = shapeRadius;
    }

    public void setupWithTabLayout(TabLayout tabLayout) {
        mTabLayout = tabLayout;
        mTabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
        tabLayout.addOnTabSelectedListener(this);
        // Drops the listener from an earlier setup before replacing it, so calling setup twice
        // doesn't leave two scroll mirrors registered.
        if (mScrollChangedListener != null && ViewCompat.isAttachedToWindow(this)) {
            getViewTreeObserver().removeOnScrollChangedListener(mScrollChangedListener);
        }
        mScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Copies the TabLayout's scroll onto this view so the block, placed in tab
                // coordinates, moves with the tabs when the strip scrolls sideways.
                if (mTabLayout.getScrollX() != getScrollX()) {
                    scrollTo(mTabLayout.getScrollX(), mTabLayout.getScrollY());
                }
            }
        };
        // When the view isn't attached yet, onAttachedToWindow registers the listener later
        // instead.
        if (ViewCompat.isAttachedToWindow(this)) {
            getViewTreeObserver().addOnScrollChangedListener(mScrollChangedListener);
        }
        // Gives this view the TabLayout's elevation so the two share a z level.
        ViewCompat.setElevation(this, ViewCompat.getElevation(mTabLayout));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mScrollChangedListener != null) {
            getViewTreeObserver().addOnScrollChangedListener(mScrollChangedListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mScrollChangedListener != null) {
            getViewTreeObserver().removeOnScrollChangedListener(mScrollChangedListener);
        }
        super.onDetachedFromWindow();
    }

    public void setupWithViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * 直接画到给定位置
     */
    public void initInvalidate(int position) {
        // With offset 0 the block sits exactly on the tab. If that tab has no width yet, the rect
        // is left unchanged, and the redraw shows the old position or nothing.
        getRect(position, 0);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rectF != null) {
            mShapePaint.setColor(mShapeColor);
            canvas.drawRoundRect(rectF, mShapeRadius, mShapeRadius, mShapePaint);
        }
    }

    /**
     * Takes the tab's horizontal centre and, for a positive offset, moves it linearly toward the
     * next tab's centre. For example, with centres 100 and 260 and offset 0.25, the centre becomes
     * 100 + 160 × 0.25 = 140. The vertical centre always comes from the current tab. A tab with
     * width 0 leaves the previous rect in place.
     */
    private void getRect(int position, float offset) {
        View currentTab = getTabViewByPosition(position);
        if (currentTab == null || currentTab.getWidth() == 0) {
            return;
        }
        float center = (currentTab.getLeft() + currentTab.getRight()) / 2f;
        // The last tab has no neighbour, so its offset is ignored.
        if (offset > 0 && position < mTabLayout.getTabCount() - 1) {
            View nextTab = getTabViewByPosition(position + 1);
            if (nextTab != null) {
                float nextCenter = (nextTab.getLeft() + nextTab.getRight()) / 2f;
                center = center + (nextCenter - center) * offset;
            }
        }
        float centerY = (currentTab.getTop() + currentTab.getBottom()) / 2f;
        if (rectF == null) {
            rectF = new RectF();
        }
        rectF.set(center - mShapeLength / 2f, centerY - mShapeHeight / 2f,
                center + mShapeLength / 2f, centerY + mShapeHeight / 2f);
    }

    /**
     * Tab views are the children of the TabLayout's first child. Returns null when there is no
     * TabLayout or no tabs, and getChildAt gives null for a position out of range.
     */
    private View getTabViewByPosition(int position) {
        if (mTabLayout != null && mTabLayout.getTabCount() > 0) {
            ViewGroup tabs = (ViewGroup) mTabLayout.getChildAt(0);
            if (tabs != null) {
                return tabs.getChildAt(position);
            }
        }
        return null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the page whose left part is showing, and positionOffset runs from 0 up to
        // below 1 toward the next page, which is the range getRect interpolates over.
        getRect(position, positionOffset);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Returning when the tab is already selected breaks the loop with onTabSelected, which
        // calls setCurrentItem in turn.
        if (mTabLayout == null || mTabLayout.getSelectedTabPosition() == position) {
            return;
        }
        TabLayout.Tab tab = mTabLayout.getTabAt(position);
        if (tab != null) {
            tab.select();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (mViewPager != null) {
            // The check keeps the pager from being sent to the page it already shows. With a pager
            // linked, the block then moves through onPageScrolled rather than here.
            if (tab.getPosition() != mViewPager.getCurrentItem()) {
                mViewPager.setCurrentItem(tab.getPosition());
            }
        } else {
            // Without a pager, the block jumps straight to the tab.
            initInvalidate(tab.getPosition());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
