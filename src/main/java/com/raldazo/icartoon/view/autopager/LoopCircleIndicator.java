package com.raldazo.icartoon.view.autopager;

import android.content.Context;
import android.util.AttributeSet;


/**
 * Dots for a looping pager ({@link AutoScrollViewPager}): one dot per real page, the pager's
 * position taken modulo the real count.
 */
public class LoopCircleIndicator extends CircleIndicator {
    private int realCount;

    public LoopCircleIndicator(Context context) {
        super(context);
    }

    public LoopCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The number of real pages (the looping adapter repeats them). */
    public void setRealCount(int realCount) {
        this.realCount = realCount;
        requestLayout();
        invalidate();
    }

    @Override
    protected int count() {
        return realCount > 0 ? realCount : super.count();
    }

    @Override
    protected int dotFor(int position) {
        int n = count();
        return n > 0 ? position % n : 0;
    }
}
