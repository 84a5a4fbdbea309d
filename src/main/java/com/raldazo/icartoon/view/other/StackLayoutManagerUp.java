/*
 * Adds to StackLayoutManager a check of whether a tapped position is the centered one, and a
 * one-argument scroll to a position.
 */
package com.raldazo.icartoon.view.other;

/**
 * 堆叠轮播：点击居中项打开，点击其他项滚到该项
 */
public class StackLayoutManagerUp extends StackLayoutManager {

    public StackLayoutManagerUp(StackConfig config) {
        super(config);
    }

    /**
     * 点击的是否是当前居中项
     */
    public boolean isClickCenter(int position) {
        return position == getFocusPosition();
    }

    /**
     * Discards smoothToPosition's result, so calling this on the item already centered does
     * nothing, without any signal.
     */
    public void smoothScrollToPosition(int position) {
        smoothToPosition(position);
    }
}
