/*
 * A FrameLayout around a ViewPager, found lazily as its first child, that decides during each drag
 * whether the parent may take the gesture. It blocks parent interception on touch down, up, cancel
 * and mostly vertical moves. It releases the block only when a mostly horizontal move would carry
 * the pager past its first or last page. An optional second pager can keep the block in place at
 * the first page.
 */
package com.raldazo.icartoon.view.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerLayout extends FrameLayout{
    private ViewPager viewpager;
    private ViewPager viewpager1;

    public ViewPagerLayout(Context context) {
        this(context, null);
    }

    public ViewPagerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    /**
     * When this pager is set and is not on its first page, a rightward drag at the inner pager's
     * first page keeps the parent from intercepting.
     */
    public void setViewpager1(ViewPager viewpager1){
        this.viewpager1 = viewpager1;
    }

    private float startX;
    private float startY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(this.viewpager == null){
            // Cached on the first event, so the child at index 0 must already be a ViewPager at
            // that point.
            this.viewpager = (ViewPager) getChildAt(0);
        }
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves are skipped when the down point had an x or y of zero or less.
                if (startX <= 0 || startY <= 0) {
                } else {
                    float moveY = ev.getY();
                    float moveX = ev.getX();
                    // mDy holds the horizontal step and mDx the vertical step, and the start point
                    // moves along with the finger, so each step is measured from the previous
                    // event.
                    float mDy = moveX - startX;
                    float mDx = moveY - startY;
                    startX = moveX;
                    startY = moveY;

                    if (Math.abs(mDy) > Math.abs(mDx)) {
                        // A negative value means the finger moved left, for example from 300 to
                        // 280 gives -20, which heads toward the next page; at the last page the
                        // parent may then take over.
                        if (mDy < 0) {

                            if (viewpager.getCurrentItem() == viewpager.getAdapter().getCount() - 1) {
                                getParent().requestDisallowInterceptTouchEvent(false);
                            }
                        } else if (mDy > 0) {

                            if (viewpager.getCurrentItem() == 0) {
                                if(viewpager1!=null){
                                    if(viewpager1.getCurrentItem()==0){
                                        getParent().requestDisallowInterceptTouchEvent(false);

                                    }else{
                                        getParent().requestDisallowInterceptTouchEvent(true);

                                    }
                                }else{
                                    getParent().requestDisallowInterceptTouchEvent(false);
                                }
                            }
                        }
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);

                    }
                }

                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }
        // Exceptions thrown during normal dispatch are printed, and the event is reported as not
        // handled.
        boolean ret = false;
        try {
            ret = super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
