/*
 * A horizontal scroll row holding a content view and a delete view side by side. onMeasure
 * stretches the content to the row width so the delete view starts off-screen, and the user
 * reveals it by scrolling left. On release the touch handler skips the normal fling and snaps
 * fully open or closed through changeScrollX, keeping isOpen in step. onLayout restores that open
 * or closed state after size changes.
 */
package com.raldazo.icartoon.view.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.raldazo.icartoon.R;

/**
 * 左滑出删除按钮的列表项：内容（layout_content）占满宽度，右侧为删除（tv_delete）。松手时滑过删除宽度一半即展开，否则收起
 */
public class SildingDeleteView extends HorizontalScrollView {

    private View contentView;
    private View deleteView;
    private int deleteWidth;
    private boolean isOpen;
    /**
     * Makes the child lookup in onMeasure run only on the first measure.
     */
    private boolean once;

    private IonSlidingButtonListener slidingButtonListener;

    public SildingDeleteView(Context context) {
        this(context, null);
    }

    public SildingDeleteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SildingDeleteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
    }

    public void setSlidingButtonListener(IonSlidingButtonListener listener) {
        this.slidingButtonListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are looked up by id among this view's descendants. If either one is missing,
        // the step that uses it is skipped.
        if (!once) {
            contentView = findViewById(R.id.layout_content);
            deleteView = findViewById(R.id.tv_delete);
            once = true;
        }
        // 内容宽度与本控件相同，删除按钮在屏幕外
        if (contentView != null) {
            ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Only the layout params change here. The super call below then measures the content
            // at this width.
            if (width > 0 && lp.width != width) {
                lp.width = width;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            // Re-read the delete width and re-apply the open or closed scroll, since a new size
            // would otherwise leave the delete view partly shown.
            deleteWidth = deleteView == null ? 0 : deleteView.getWidth();
            scrollTo(isOpen ? deleteWidth : 0, 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (slidingButtonListener != null) {
                    // Lets the owner react to a touch on this row, for example by closing other
                    // open rows.
                    slidingButtonListener.onDownOrMove(this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Consumes the release without calling super, so the scroll view's own fling never
                // starts and only the snap moves the row.
                changeScrollX();
                return true;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 按滑出的距离决定展开或收起
     */
    private void changeScrollX() {
        // The threshold is half the delete width, using integer division, so with a 160px delete
        // view 80px or more opens it. When deleteWidth is 0 this check always passes: the row
        // scrolls to 0 and still reports onMenuIsOpen.
        if (getScrollX() >= deleteWidth / 2) {
            smoothScrollTo(deleteWidth, 0);
            isOpen = true;
            if (slidingButtonListener != null) {
                // Called on every release that ends open, even if the row was already open.
                slidingButtonListener.onMenuIsOpen(this);
            }
        } else {
            smoothScrollTo(0, 0);
            isOpen = false;
        }
    }

    /**
     * 收起删除按钮
     */
    public void closeMenu() {
        if (!isOpen) {
            return;
        }
        smoothScrollTo(0, 0);
        isOpen = false;
    }

    public interface IonSlidingButtonListener {
        /**
         * 删除按钮已展开
         */
        void onMenuIsOpen(View view);

        /**
         * 按下或滑动中
         */
        void onDownOrMove(SildingDeleteView sildingDeleteView);
    }
}
