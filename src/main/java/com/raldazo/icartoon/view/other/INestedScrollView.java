/*
 * Adds a bottom check to NestedScrollView, based on whether the view can still scroll down.
 */
package com.raldazo.icartoon.view.other;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * NestedScrollView that tells whether it has scrolled to its bottom
 */
public class INestedScrollView extends NestedScrollView {

    public INestedScrollView(Context context) {
        super(context);
    }

    public INestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public INestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 是否已滚到底部（内容不足一屏时也为true）
     */
    public boolean isScrollToBottom() {
        // Direction 1 means downward. Content no taller than the view cannot scroll, so the result
        // is true.
        return !canScrollVertically(1);
    }
}
