/*
 * Wraps a RecyclerView, its first child, and tells its parent whether it may intercept each touch
 * before passing the event on. Down records the start point and blocks the parent. Each move
 * compares horizontal and vertical displacement: a horizontal excess beyond the touch slop frees
 * the parent, while a vertical drag frees it only once the list can't scroll further that way. Up
 * and cancel block the parent again.
 */
package com.raldazo.icartoon.view.other;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

//处理嵌套 RecyclerView 的滑动冲突
public class RecyclerViewLayout extends FrameLayout {
    private float startX, startY; // 滑动初始点
    private int mTouchSlop;// 最小滑动距离
    /**
     * Taken lazily from child 0 on the first event; the cast throws if that child isn't a
     * RecyclerView.
     */
    private RecyclerView recycler;

    public RecyclerViewLayout(Context context) {
        this(context, null);
    }

    public RecyclerViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    /**
     * Does nothing when the view has no parent.
     */
    private void requestDisallow(boolean disallow) {
        ViewParent viewParent = getParent();
        if (viewParent != null)
            viewParent.requestDisallowInterceptTouchEvent(disallow);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean dispatchTouchEvent = false;
        float x, y, differencesX, differencesY, differences;

        if (recycler == null) recycler = (RecyclerView) getChildAt(0);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN://按下
                startX = ev.getX();
                startY = ev.getY();
                requestDisallow(true);//可以滑动
                break;
            case MotionEvent.ACTION_MOVE://移动

                // A gesture whose start has x or y at 0 or below skips all move handling.
                if (startX > 0 && startY > 0) {
                    y = ev.getY();
                    x = ev.getX();

                    differencesX = x - startX;
                    differencesY = y - startY;

                    // Positive when the move is more horizontal than vertical. Example: dx 30 and
                    // dy -10 give 20; with a 16 px slop the parent may intercept and the start
                    // point resets.
                    differences = (Math.abs(differencesX) - Math.abs(differencesY));

                    // The start point stays put while a horizontal drag is still within the
                    // touch slop, so slow drags accumulate distance; otherwise it moves.
                    if (differences < 0 || differences > mTouchSlop) {
                        startX = x;
                        startY = y;
                    }
                    if (differences >= 0) {//横向滑动,
                        if (differences > mTouchSlop) {
                            requestDisallow(false);//横向滑动的事被父控件拦截处理
                        } else {
                            requestDisallow(true);//横向滑动的事传给下一个控件
                        }

                    } else {//识别为竖向滑动
                        // A finger moving up scrolls the list toward its end, so the check is
                        // canScrollDown (direction 1).
                        if (differencesY < 0) {//向上滑动

                            if (!canScrollDown(recycler)) {
                                requestDisallow(false);
                            }

                        } else if (differencesY > 0) {//向下滑动

                            // A finger moving down scrolls toward the start, so the check is
                            // canScrollUp (direction -1).
                            if (!canScrollUp(recycler)) {
                                //不可拉动ChildScroll
                                requestDisallow(false);
                            }

                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                requestDisallow(true);
                break;
            case MotionEvent.ACTION_UP://抬起
                requestDisallow(true);
                break;
        }
        // An exception from a child is caught and the event reported as not handled.
        try {
            dispatchTouchEvent = super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dispatchTouchEvent;
    }

    private boolean canScrollDown(View view) {
        // Below API 14 a list's edge is found from its first or last child position; from 14 on
        // ViewCompat.canScrollVertically decides alone.
        if (Build.VERSION.SDK_INT < 14) {
            if (view instanceof AbsListView) {
                AbsListView absListView = (AbsListView) view;
                // True if items lie past the last visible one or the last child's bottom is below
                // the bottom padding.
                return absListView.getChildCount() > 0 && (absListView.getLastVisiblePosition() < absListView.getChildCount() - 1 || absListView.getChildAt(absListView.getChildCount() - 1).getBottom() > absListView.getPaddingBottom());
            } else {
                return ViewCompat.canScrollVertically(view, 1) || view.getScrollY() < 0;
            }
        } else {
            return ViewCompat.canScrollVertically(view, 1);
        }
    }

    private boolean canScrollUp(View view) {
        if (Build.VERSION.SDK_INT < 14) {
            if (view instanceof AbsListView) {
                AbsListView absListView = (AbsListView) view;
                // True if items lie before the first visible one or the first child's top is above
                // the top padding.
                return absListView.getChildCount() > 0 && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0).getTop() < absListView.getPaddingTop());
            } else {
                return ViewCompat.canScrollVertically(view, -1) || view.getScrollY() > 0;
            }
        } else {
            return ViewCompat.canScrollVertically(view, -1);
        }
    }

}
