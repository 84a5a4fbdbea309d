/*
 * Draws a filled, rounded bar of fixed length under the selected tab of a TabLayout and makes that
 * layout's own indicator transparent. Tab selection events, and page scroll events when a
 * ViewPager is attached, all go through getRect. getRect stores the bar's bounds in the shared
 * rectF field, and onDraw paints from that field. During a swipe the bar is interpolated between
 * the current and the next tab, so it slides between them. A scroll listener copies the tab
 * layout's scroll offset onto this view because the bar is placed in tab-strip coordinates. Call
 * setupWithTabLayout before any page or tab event arrives, since both paths read mTabLayout.
 */
package com.raldazo.icartoon.view.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class ShapeIndicatorNewView extends View implements ViewPager.OnPageChangeListener,
        TabLayout.OnTabSelectedListener {

    private Paint mShapePaint;

    /**
     * Bar width in pixels, centred within the tab; a tab narrower than this still gets the full
     * width, because the padding goes negative.
     */
    private int mShapeLength = 30;
    private int mShapeColor = Color.RED;
    /**
     * Bar thickness in pixels, measured upward from the tab's bottom minus this view's bottom
     * padding.
     */
    private int mShapeHeight = 10;
    private int mShapeRadius = 3;

    /**
     * Last computed bar bounds, written only by getRect and read by drawPath; it stays null, and
     * nothing is drawn, until getRect first produces a usable rectangle.
     */
    private RectF rectF;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private ViewTreeObserver.OnScrollChangedListener mScrollChangedListener;

    public ShapeIndicatorNewView(Context context) {
        this(context, null);
    }

    public ShapeIndicatorNewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeIndicatorNewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr, 0);
    }

    public ShapeIndicatorNewView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initViews(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        //指示器下面线条画笔
        mShapePaint = new Paint();
        initShapePaint();
    }

    /**
     * The setters only store values and do not redraw. Colour and radius take effect at the next
     * draw, while length and height take effect the next time getRect runs.
     */
    public void setShapeColor(int shapeColor) {
        this.mShapeColor = shapeColor;
    }

    public void setShapeHeight(int shapeHeight) {
        this.mShapeHeight = shapeHeight;
    }

    public void setShapeLength(int mShapeLength) {
        this.mShapeLength = mShapeLength;
    }

    public void setShapeRadius(int shapeRadius) {
        this.mShapeRadius = shapeRadius;
    }

    public void initShapePaint() {
        mShapePaint.setAntiAlias(true);
        mShapePaint.setDither(true);
        mShapePaint.setColor(mShapeColor);
        mShapePaint.setStyle(Paint.Style.FILL);
        mShapePaint.setPathEffect(new CornerPathEffect(mShapeRadius));
        mShapePaint.setStrokeCap(Paint.Cap.ROUND);

        invalidate();
    }

    public void setupWithTabLayout(TabLayout tabLayout) {
        mTabLayout = tabLayout;
        // The built-in indicator is hidden so that only this view's bar is visible.
        mTabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
        tabLayout.setOnTabSelectedListener(this);
        // If an earlier setup already registered a listener on the attached tree, it is removed
        // first so repeated setup leaves only one. When the view is not attached yet,
        // onAttachedToWindow adds the listener later.
        if (mScrollChangedListener != null && ViewCompat.isAttachedToWindow(this)) {
            getViewTreeObserver().removeOnScrollChangedListener(mScrollChangedListener);
        }
        mScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Tab positions are relative to the scrolling tab strip, so this view scrolls by
                // the same amount to keep the bar under its tab.
                if (mTabLayout.getScrollX() != getScrollX()) {
                    scrollTo(mTabLayout.getScrollX(), mTabLayout.getScrollY());
                }
            }
        };
        if (ViewCompat.isAttachedToWindow(this)) {
            getViewTreeObserver().addOnScrollChangedListener(mScrollChangedListener);
        }
        // Matching the tab layout's elevation keeps this view in the same Z layer as the tabs.
        ViewCompat.setElevation(this, ViewCompat.getElevation(mTabLayout));
        // Only tabs that exist at this call lose their background; tabs added later keep theirs.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View tabView = getTabViewByPosition(i);
            if (tabView != null) {
                tabView.setBackgroundResource(0);//remove the tab's own background (ripple)
            }
        }
    }

    public void setupWithViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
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

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制路径
        drawPath(canvas);
    }

    private void drawPath(Canvas canvas) {
        // Colour is set again on every draw, so setShapeColor works without calling
        // initShapePaint.
        if (rectF != null) {
            mShapePaint.setStyle(Paint.Style.FILL);
            mShapePaint.setColor(mShapeColor);
            mShapePaint.setAntiAlias(true);
            canvas.drawRoundRect(rectF, mShapeRadius, mShapeRadius, mShapePaint);
        }
    }

    /**
     * return the rectf for tab reached
     */
    private RectF getRect(int position, float offset) {
        int left, right, top, bottom;
        RectF rectF = new RectF();
        View currentTab = getTabViewByPosition(position);
        if (currentTab == null) {
            return null;
        }
        // This branch runs during a swipe when a next tab exists; the last tab and zero offset use
        // the plain branch.
        if (offset > 0 && position < mTabLayout.getTabCount() - 1) {
            View nextTab = getTabViewByPosition(position + 1);
            int currentLeft = 0;
            int currentRight = 0;
            int nextLeft;
            int nextRight;
            if (nextTab != null) {
                nextLeft = nextTab.getLeft();
                nextRight = nextTab.getRight();

                // Compound assignment truncates the float to int. Example: current tab 0..100,
                // next tab 100..200, offset 0.5 gives 50..150; with length 30 the padding is 35,
                // so the bar spans 85..115.
                currentLeft += nextLeft * offset + currentTab.getLeft() * (1 - offset);
                currentRight += nextRight * offset + currentTab.getRight() * (1 - offset);
            }
            int padding = (currentRight - currentLeft - mShapeLength) / 2;
            currentLeft = currentLeft + padding;
            currentRight = currentRight - padding;

            left = currentLeft;
            right = currentRight;
            top = currentTab.getTop() + getPaddingTop();
            bottom = currentTab.getBottom() - getPaddingBottom();
            rectF.set(left, top, right, bottom);

        } else {
            //根据实际宽度配置线条位置
            left =  currentTab.getLeft();
            right = currentTab.getRight();
            int paddingLeft = (right - left - mShapeLength) / 2;
            left = left + paddingLeft;
            right = right - paddingLeft;
            top = currentTab.getTop() + getPaddingTop();
            bottom = currentTab.getBottom() - getPaddingBottom();
            rectF.set(left, top, right, bottom);

            // An unlaid-out tab has top and bottom both 0, which makes the rectangle empty, so the
            // previous bounds are kept instead.
            if (rectF.isEmpty()) {
                return this.rectF;
            }
        }
        if (this.rectF == null) {
            this.rectF = new RectF();
        }
        this.rectF.right = right;
        this.rectF.left = left;
        this.rectF.bottom = bottom;
        // Only the bottom of the computed box is used; the top is recomputed from mShapeHeight, so
        // the bar sits at the tab's bottom edge.
        this.rectF.top = bottom - mShapeHeight;
        return this.rectF;
    }

    /**
     * return the tabs view for tab layout
     */
    private View getTabViewByPosition(int position) {
        View tabView = null;
        if (mTabLayout != null && mTabLayout.getTabCount() > 0) {
            // This assumes the TabLayout's first child is the strip that holds one view per tab.
            // An out-of-range position yields null from getChildAt.
            ViewGroup tabs = (ViewGroup) mTabLayout.getChildAt(0);
            if (tabs != null) {
                tabView = tabs.getChildAt(position);
            }
        }
        return tabView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The return value is ignored because getRect updates the shared rectF field itself.
        getRect(position, positionOffset);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // The early return stops a loop: tab.select calls onTabSelected, which calls
        // setCurrentItem only when the page differs.
        if (mTabLayout.getSelectedTabPosition() == position) {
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

    /**
     * With a ViewPager, switches the page; used alone, moves the indicator to the selected tab.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        //将标题切换页面
        if (mViewPager != null) {
            // With a ViewPager the bar moves through onPageScrolled as the page animates, so here
            // only the page is switched.
            if (tab.getPosition() != mViewPager.getCurrentItem()) {
                mViewPager.setCurrentItem(tab.getPosition());
            }
        } else {
            // With no ViewPager there is no scroll animation, so the bar jumps straight to the
            // selected tab.
            getRect(tab.getPosition(), 0);
            invalidate();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
