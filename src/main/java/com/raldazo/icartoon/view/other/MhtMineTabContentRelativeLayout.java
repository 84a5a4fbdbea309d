/*
 * Keeps its parent from intercepting touches for the whole gesture, except during a move: there it
 * lets the parent intercept while a scroll view is set and that view's isScrollToBottom() returns
 * false. Every event is still passed on to the normal RelativeLayout dispatch.
 */
package com.raldazo.icartoon.view.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class MhtMineTabContentRelativeLayout extends RelativeLayout {

    /**
     * Optional; when it is null, move events keep the parent from intercepting.
     */
    private INestedScrollView scrollView;

    public void setScrollView(INestedScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public MhtMineTabContentRelativeLayout(Context context) {
        super(context);
    }

    public MhtMineTabContentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MhtMineTabContentRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each branch calls getParent(), so this needs a non-null parent. The flag is sent again on
     * every event, so the choice made on one move holds only until the next event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
            return super.dispatchTouchEvent(ev);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (scrollView != null && !scrollView.isScrollToBottom()) {
                getParent().requestDisallowInterceptTouchEvent(false);
            } else {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return super.dispatchTouchEvent(ev);
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            getParent().requestDisallowInterceptTouchEvent(true);
            return super.dispatchTouchEvent(ev);
        } else {

            getParent().requestDisallowInterceptTouchEvent(true);
            return super.dispatchTouchEvent(ev);
        }
    }
}
