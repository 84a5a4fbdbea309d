/*
 * Keeps the scrolling child under the app bar. As the dependency scrolls up, it grows a sort row
 * and fades in a top view in proportion. The views and sizes come from the setters. Until
 * sortTypeList and the sort row are both set and the list has a height, only the default
 * positioning runs.
 */
package com.raldazo.icartoon.view.collapsing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.raldazo.icartoon.helper.PhoneHelper;

public class RankBehavior extends AppBarLayout.ScrollingViewBehavior {
    private LinearLayout llSortType;//漫画排序的linearlayout
    private RelativeLayout.LayoutParams llSortTypeLp;
    private int llSortTypeHight;
    private int bottomMargin;
    private View sortTypeList;//上面可以滑动的布局
    private int topMargin;
    private View topView;//需要渐渐显示的布局

    public RankBehavior() {
    }

    public RankBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (sortTypeList == null || llSortType == null || sortTypeList.getHeight() == 0) {
            return super.onDependentViewChanged(parent, child, dependency);
        } else {
            // rat is how far the dependency has moved, relative to the list's height. Example: a
            // list 200 px high with the dependency at y -100 gives 0.5, so a full row height of 60
            // px becomes 30 and a 40 px bottom margin becomes 20.
            float rat = Math.abs(dependency.getY()) / Float.valueOf(sortTypeList.getHeight());
            llSortTypeLp.height = (int) (llSortTypeHight * rat);
            llSortTypeLp.bottomMargin = (int) (bottomMargin * rat);
            if (topView != null) {
                topView.setAlpha(rat);
                // The top view is made visible only when rat is exactly 1.
                if (rat == 1) {
                    topView.setVisibility(View.VISIBLE);
                }
            }
            llSortType.setLayoutParams(llSortTypeLp);
            return super.onDependentViewChanged(parent, child, dependency);
        }
    }


    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public void setLlSortType(LinearLayout llSortType) {
        this.llSortType = llSortType;
        llSortTypeLp = (RelativeLayout.LayoutParams) llSortType.getLayoutParams();
        // topMargin is read here, so setTopMargin must be called before this to take effect; a
        // value of 0 falls back to 31 dp.
        llSortTypeLp.topMargin = topMargin == 0 ? PhoneHelper.getInstance().dp2Px(31) : topMargin;
        llSortTypeHight = PhoneHelper.getInstance().dp2Px(20);
    }


    public void setSortTypeList(View sortTypeList) {
        this.sortTypeList = sortTypeList;
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    public void setTopView(View topView) {
        this.topView = topView;
    }
}
