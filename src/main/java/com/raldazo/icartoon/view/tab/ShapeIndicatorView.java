/*
 * Draws a bar along the bottom of this view under the selected tab of a linked TabLayout, in a
 * solid colour or a left-to-right gradient, and slides its edges between tabs as a linked
 * ViewPager scrolls. setupWithTabLayout hides the TabLayout's own indicator, clears the existing
 * tabs' backgrounds, mirrors the TabLayout's scroll and redraws whenever the TabLayout is laid out
 * again. setupWithViewPager adds page callbacks and posts a first draw. The current position comes
 * from the pager when one is linked, otherwise from the selected tab. Tab and page selections are
 * forwarded to each other, with checks so neither echoes back.
 */
package com.raldazo.icartoon.view.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * 画在tab底部的指示线，跟随ViewPager滑动。线宽为tab宽减去shapeSpace
 */
public class ShapeIndicatorView extends View implements ViewPager.OnPageChangeListener,
        TabLayout.OnTabSelectedListener {

    private final Paint mShapePaint = new Paint();

    private int mShapeColor = Color.RED;
    private int mStartColor;
    private int mEndColor;
    /**
     * Set by whichever of setShapeColor or setShapeGradientColor ran last. onDraw reads it on
     * every frame.
     */
    private boolean isGradient;
    private int mShapeHeight = 10;
    private int mShapeRadius = 3;
    //线与线之间间隔
    private int mShapeSpace = 0;
    //第一个tab的间隔，小于0时与其他相同
    private int mFirstShapeSpace = -1;
    /**
     * This value is separate from the View's own padding. It lifts the bar off the bottom edge and
     * is added to the measured height along with the view paddings.
     */
    private int mPaddingBottom = 0;

    /**
     * Null until a laid-out tab has been seen. onDraw skips drawing until then.
     */
    private RectF rectF;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private ViewTreeObserver.OnScrollChangedListener mScrollChangedListener;

    public ShapeIndicatorView(Context context) {
        this(context, null);
    }

    public ShapeIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initShapePaint();
    }

    public void setShapeColor(int shapeColor) {
        this.mShapeColor = shapeColor;
        this.isGradient = false;
    }

    /**
     * 从左到右渐变的线
     */
    public void setShapeGradientColor(int startColor, int endColor) {
        this.mStartColor = startColor;
        this.mEndColor = endColor;
        this.isGradient = true;
        invalidate();
    }

    public void setShapeHeight(int shapeHeight) {
        this.mShapeHeight = shapeHeight;
    }

    public void setShapeRadius(int shapeRadius) {
        this.mShapeRadius = shapeRadius;
    }

    public void setShapeSpace(int shapeSpace) {
        this.mShapeSpace = shapeSpace;
    }

    public void setFirstShapeSpace(int firstShapeSpace) {
        this.mFirstShapeSpace = firstShapeSpace;
    }

    /**
     * 线距底部的距离
     */
    public void setPaddingBottom(int paddingBottom) {
        this.mPaddingBottom = paddingBottom;
    }

    /**
     * Public, so it can be called again. onDraw still sets the solid colour itself on each frame.
     */
    public void initShapePaint() {
        mShapePaint.setAntiAlias(true);
        mShapePaint.setDither(true);
        mShapePaint.setColor(mShapeColor);
        mShapePaint.setStyle(Paint.Style.FILL);
        invalidate();
    }

    public void setupWithTabLayout(TabLayout tabLayout) {
        mTabLayout = tabLayout;
        mTabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
        tabLayout.addOnTabSelectedListener(this);
        // Drops the listener from an earlier setup before replacing it, so the scroll isn't
        // mirrored twice.
        if (mScrollChangedListener != null && ViewCompat.isAttachedToWindow(this)) {
            getViewTreeObserver().removeOnScrollChangedListener(mScrollChangedListener);
        }
        mScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Keeps this view scrolled like the tab strip, so the bar, placed in tab
                // coordinates, follows tabs that are scrolled sideways.
                if (mTabLayout.getScrollX() != getScrollX()) {
                    scrollTo(mTabLayout.getScrollX(), mTabLayout.getScrollY());
                }
            }
        };
        if (ViewCompat.isAttachedToWindow(this)) {
            getViewTreeObserver().addOnScrollChangedListener(mScrollChangedListener);
        }
        // tab布局变化（首次布局、tab宽度变化）后按当前位置重画
        tabLayout.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Offset 0 snaps the bar to whole-tab edges, using the tab widths after the new
                // layout.
                getRect(getCurrentPosition(), 0);
                invalidate();
            }
        });
        ViewCompat.setElevation(this, ViewCompat.getElevation(mTabLayout));
        // Only tabs that exist at this moment lose their background; tabs added later keep theirs.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View tabView = getTabViewByPosition(i);
            if (tabView != null) {
                tabView.setBackgroundResource(0);
            }
        }
    }

    public void setupWithViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        // tab布局完成后画出当前位置
        post(new Runnable() {
            @Override
            public void run() {
                tabLayoutScrollTo();
            }
        });
    }

    /**
     * 按当前页重画指示线
     */
    public void tabLayoutScrollTo() {
        // Redraws at the pager's current page, or at the selected tab when there is no pager.
        tabLayoutScrollTo(getCurrentPosition());
    }

    private int getCurrentPosition() {
        // getSelectedTabPosition gives -1 when no tab is selected, so it is clamped to 0. With
        // neither the pager nor the TabLayout linked, the position is 0.
        return mViewPager != null ? mViewPager.getCurrentItem()
                : (mTabLayout != null ? Math.max(0, mTabLayout.getSelectedTabPosition()) : 0);
    }

    /**
     * 指示线移到给定位置
     */
    public void tabLayoutScrollTo(int position) {
        if (mTabLayout != null) {
            // Scrolls the tab strip to the tab first, so the mirrored scroll matches the bar drawn
            // below it.
            mTabLayout.setScrollPosition(position, 0, true);
        }
        getRect(position, 0);
        invalidate();
    }

    /**
     * 宽随父布局；wrap_content时高为线高加距底部的距离
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, a bar height of 10, the bottom offset field at 4 and view paddings of 0
        // give 14 px when the height is wrap_content. resolveSize lets an exact size win, or a
        // smaller at-most size.
        int height = mShapeHeight + mPaddingBottom + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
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
        if (rectF == null) {
            return;
        }
        if (isGradient) {
            // A new gradient is made on every frame because its end points follow the bar's
            // current left and right edges, so the colour run always spans the bar's own width
            // while it slides.
            mShapePaint.setShader(new LinearGradient(rectF.left, 0, rectF.right, 0, mStartColor, mEndColor, Shader.TileMode.CLAMP));
        } else {
            // The shader has to be cleared, or an earlier gradient would keep overriding the solid
            // colour.
            mShapePaint.setShader(null);
            mShapePaint.setColor(mShapeColor);
        }
        canvas.drawRoundRect(rectF, mShapeRadius, mShapeRadius, mShapePaint);
    }

    private int getSpace(int position) {
        // A negative first space means it isn't set, so tab 0 then uses the common space. For
        // example, a space of 20 with a first space of 0 gives tab 0 a full-width bar and the
        // other tabs bars 20 px shorter.
        return position == 0 && mFirstShapeSpace >= 0 ? mFirstShapeSpace : mShapeSpace;
    }

    /**
     * Insets each edge by half the tab's space. While the pager is scrolling, each edge moves
     * linearly toward the next tab's edge, so the bar also changes length between tabs of
     * different widths. For example, tab 0 spans 0–100, tab 1 spans 100–300 and the space is 20:
     * the edges are 10–90 and 110–290, and at offset 0.5 the bar spans 60–190.
     */
    private void getRect(int position, float offset) {
        View currentTab = getTabViewByPosition(position);
        if (currentTab == null || currentTab.getWidth() == 0) {
            return;
        }
        float left = currentTab.getLeft() + getSpace(position) / 2f;
        float right = currentTab.getRight() - getSpace(position) / 2f;
        if (offset > 0 && position < mTabLayout.getTabCount() - 1) {
            View nextTab = getTabViewByPosition(position + 1);
            if (nextTab != null) {
                float nextLeft = nextTab.getLeft() + getSpace(position + 1) / 2f;
                float nextRight = nextTab.getRight() - getSpace(position + 1) / 2f;
                left = left + (nextLeft - left) * offset;
                right = right + (nextRight - right) * offset;
            }
        }
        // The bottom is measured from this view's own height, not the tab's, which places the bar
        // at this view's bottom rather than inside the tab.
        float bottom = getHeight() - mPaddingBottom;
        if (rectF == null) {
            rectF = new RectF();
        }
        rectF.set(left, bottom - mShapeHeight, right, bottom);
    }

    /**
     * The tab views are the children of the TabLayout's first child. Returns null with no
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
        // positionOffset runs from 0 up to below 1 toward position + 1, which is the span getRect
        // interpolates over.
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
            // Leaves the pager alone when it already shows this page. Otherwise the bar then moves
            // through onPageScrolled.
            if (tab.getPosition() != mViewPager.getCurrentItem()) {
                mViewPager.setCurrentItem(tab.getPosition());
            }
        } else {
            // Without a pager, the bar jumps straight to the tab with no slide.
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
