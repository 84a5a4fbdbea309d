/*
 * Lays out a card stack from one float, mPosition. Its whole part is the top card and its fraction
 * is how far that card has slid out. Each layout pass scraps all views and re-adds only the
 * visible layers, setting scale, translation and alpha by depth. Finger scrolls turn pixels into
 * position using the card width, and an idle scroll snaps to the nearest whole position. Scroll
 * and snap animations relayout on every frame.
 */
package com.raldazo.novel.view.layoutmanager;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * 层叠卡片布局：当前项在最上层，后面的项逐层缩小并从右侧露出 space 宽度。
 * 横向滑动（可关闭）或 scrollToPosition / smoothScrollToPosition 时，最上层卡片向左滑出，
 * 后面的卡片依次前移放大。
 */
public class NovelStackLayoutManager extends RecyclerView.LayoutManager {

    private final Config mConfig;
    private boolean mScrollEnabled = true;
    //当前位置，整数部分为最上层的项，小数部分为向下一项滑动的进度
    private float mPosition;
    /**
     * Width of the last child laid out, which is the top card. It stays zero until the first
     * layout, and while it is zero scrolling does nothing.
     */
    private int mItemWidth;
    private ValueAnimator mAnimator;

    public NovelStackLayoutManager(Config config) {
        mConfig = config;
        mPosition = config.initialStackCount;
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        mScrollEnabled = scrollEnabled;
    }

    /**
     * 重新设置初始项并回到该项
     */
    public void setInitialStackCount(int initialStackCount) {
        mConfig.initialStackCount = initialStackCount;
        stopAnimator();
        mPosition = initialStackCount;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        fill(recycler, state.getItemCount());
    }

    private void fill(RecyclerView.Recycler recycler, int itemCount) {
        detachAndScrapAttachedViews(recycler);
        mPosition = Math.max(0, Math.min(itemCount - 1, mPosition));
        int top = (int) Math.floor(mPosition);
        float fraction = mPosition - top;
        int maxCount = Math.max(1, mConfig.maxStackCount);
        // 从最底层开始添加，最上层最后添加，绘制在最上面
        for (int i = maxCount; i >= 0; i--) {
            int position = top + i;
            if (position >= itemCount) {
                continue;
            }
            float depth = i - fraction;
            if (depth > maxCount - 1) {
                continue;
            }
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            mItemWidth = width;
            int left = getPaddingLeft();
            int childTop = getPaddingTop() + Math.max(0, (getHeight() - getPaddingTop() - getPaddingBottom() - height) / 2);
            layoutDecoratedWithMargins(child, left, childTop, left + width, childTop + height);

            float scale;
            float translation;
            if (depth >= 0) {
                // Layers behind shrink geometrically. With width 300 at depth 1, the scale is 0.8
                // and the shift is 30 plus space, so the right edge of the shrunk card sits space
                // pixels past the top card's right edge.
                scale = (float) Math.pow(mConfig.secondaryScale, depth);
                // 缩小后右边缘仍向右多露出 depth 层的 space
                translation = width * (1 - scale) / 2 + depth * mConfig.space;
                child.setAlpha(1f);
            } else {
                // The outgoing card shrinks, slides left and fades. At depth -0.25 with width 300
                // it has scale 0.9, translation -75 and alpha 0.75.
                scale = 1 + mConfig.scaleRatio * depth;
                translation = depth * width;
                child.setAlpha(1 + depth);
            }
            child.setPivotX(width / 2f);
            child.setPivotY(height / 2f);
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setTranslationX(translation);
        }
        // 没有重新使用的视图交回回收池
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return mScrollEnabled;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (mItemWidth == 0 || state.getItemCount() == 0) {
            return 0;
        }
        stopAnimator();
        float old = mPosition;
        // A dx of 60 with a 300px card moves the position by 0.2. Movement past the first or last
        // item is clamped away.
        mPosition = Math.max(0, Math.min(state.getItemCount() - 1, mPosition + dx / (float) mItemWidth));
        fill(recycler, state.getItemCount());
        // Returns only the pixels actually used, so a clamped scroll at either end reports less
        // than dx.
        return Math.round((mPosition - old) * mItemWidth);
    }

    @Override
    public void onScrollStateChanged(int state) {
        // 手指松开后停在最近的一项
        if (state == RecyclerView.SCROLL_STATE_IDLE && mPosition != Math.round(mPosition)) {
            animateTo(Math.round(mPosition));
        }
    }

    @Override
    public void scrollToPosition(int position) {
        stopAnimator();
        // Not clamped here; fill clamps it during the requested layout.
        mPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Bypasses RecyclerView's smooth scroller and animates mPosition directly, so this call
        // and the idle snap share one animator.
        animateTo(position);
    }

    private void animateTo(float position) {
        stopAnimator();
        mAnimator = ValueAnimator.ofFloat(mPosition, position);
        mAnimator.setDuration(300);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPosition = (Float) animation.getAnimatedValue();
                requestLayout();
            }
        });
        mAnimator.start();
    }

    private void stopAnimator() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        // Stops the animator so it stops requesting layouts for a detached list.
        stopAnimator();
    }
}
