/*
 * A RecyclerView that decides, gesture by gesture, whether its parent may intercept touches. It
 * blocks the parent on press and keeps blocking while the drag is at least as horizontal as it is
 * vertical. It releases the parent otherwise, and when the gesture ends.
 */
package com.raldazo.icartoon.view.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 放在竖向滚动布局里的横向列表：横向拖动时不让父布局拦截
 */
public class ScrollRecyclerView extends RecyclerView {

    private float downX;
    private float downY;

    public ScrollRecyclerView(Context context) {
        super(context);
    }

    public ScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Claim the gesture from the start so the parent cannot take the first moves.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // 竖向为主时交还父布局
                getParent().requestDisallowInterceptTouchEvent(dx >= dy);
                break;
            default:
                // UP, CANCEL and every other action, including extra pointers going down, hand
                // interception back to the parent.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
