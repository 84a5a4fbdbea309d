/*
 * Reports the soft keyboard showing or hiding from changes in this layout's height, which only
 * happen if the window resizes for the keyboard. The listener gets the size of the change in px.
 */
package com.raldazo.icartoon.view.other;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 根布局：窗口随软键盘调整大小时，按高度变化判断软键盘弹出或收起
 */
public class AdjustSizeRelativeLayout extends RelativeLayout {

    private SoftkeyBoardListener softKeyBoardListener;

    public AdjustSizeRelativeLayout(Context context) {
        super(context);
    }

    public AdjustSizeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustSizeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 首次布局及宽度变化（横竖屏）不算软键盘
        if (softKeyBoardListener == null || oldh == 0 || w != oldw) {
            return;
        }
        // 小于100dp的变化视为状态栏等变化
        int threshold = (int) (100 * getResources().getDisplayMetrics().density);
        // A shrink beyond the threshold counts as a show and a growth beyond it as a hide. E.g. at
        // density 3 the threshold is 300 px, so a drop from 2000 to 1200 reports 800.
        if (oldh - h > threshold) {
            softKeyBoardListener.keyBoardVisable(oldh - h);
        } else if (h - oldh > threshold) {
            softKeyBoardListener.keyBoardInvisable(h - oldh);
        }
    }

    public void setSoftKeyBoardListener(SoftkeyBoardListener softKeyBoardListener) {
        this.softKeyBoardListener = softKeyBoardListener;
    }

    public interface SoftkeyBoardListener {

        /**
         * 软键盘弹出，参数为软键盘高度
         */
        void keyBoardVisable(int keyHeight);

        /**
         * 软键盘收起
         */
        void keyBoardInvisable(int keyHeight);
    }
}
