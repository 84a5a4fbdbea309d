/*
 * Feeds a RecyclerView that appears to loop without end through a list of comic covers: the item
 * count is Integer.MAX_VALUE whenever the list is non-empty, and each adapter position maps back
 * onto the list by modulo. setView loads a square cover for each item and attaches a click
 * listener that reports the click and, when the view is a RecyclerViewEmptyAutoScroll, scrolls to
 * that item. No navigation happens from here.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.MainRecommendComicBean;
import com.raldazo.icartoon.ui.adapter.listener.ScreenPageListener;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.novel.view.other.RecyclerViewEmptyAutoScroll;

/**
 * 主页推荐，条目无限循环
 */
public class MainSubjectViewpagerAdapter75 extends CanRVAdapter<MainRecommendComicBean> {
    /**
     * Both sides take the same screen value, so every cover is square.
     */
    private final int w;
    private final int h;
    /**
     * Stays null unless the RecyclerView passed in is a RecyclerViewEmptyAutoScroll; in that case
     * clicks do not scroll.
     */
    private RecyclerViewEmptyAutoScroll recyclerViewEmptyAutoScroll;
    private Activity mActivity;
    private ScreenPageListener screenPageListener;

    private int getCurrentExitScreen() {
        if (screenPageListener != null) {
            return screenPageListener.getScreenPage();
        }
        return 1;
    }

    public MainSubjectViewpagerAdapter75(RecyclerView recyclerView, Activity activity, ScreenPageListener screenPageListener) {
        super(recyclerView, R.layout.view_main_subject_sub_75_item);
        if (recyclerView instanceof RecyclerViewEmptyAutoScroll) {
            this.recyclerViewEmptyAutoScroll = (RecyclerViewEmptyAutoScroll) recyclerView;
        }
        mActivity = activity;
        w = AutoLayoutConifg.getInstance().getScreenHeight();
        h = w;
        this.screenPageListener = screenPageListener;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 items; otherwise the huge count lets scrolling continue far
        // past the list's end.
        return mList != null && mList.size() > 0 ? Integer.MAX_VALUE : 0;
    }

    @Override
    public MainRecommendComicBean getItem(int position) {
        // Wraps the position onto the list, e.g. size 3 and position 7 give index 1; returns null
        // when the list is null or empty.
        return mList != null && mList.size() > 0 ? mList.get(position % mList.size()) : null;
    }

    @Override
    protected void setItemListener(CanHolderHelper canHolderHelper) {
    }

    @Override
    protected void setView(CanHolderHelper canHolderHelper, int i, MainRecommendComicBean mainRecommendComicBean) {
        View item = canHolderHelper.getView(R.id.item);
        SimpleDraweeView imageView = canHolderHelper.getView(R.id.iv_action_des_1);
        Utils.setDraweeImage(imageView, Utils.getBookImageUrlNoRatio_2_1(mainRecommendComicBean), h, w);
        // Passes the adapter position, not the wrapped list index, so a click scrolls within the
        // endless range.
        jump2Detail(item, mainRecommendComicBean, i);
    }

    private void jump2Detail(View v, final MainRecommendComicBean bean, int position) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UMengHelper.getInstance().onEventComicBookClick(view, bean, mActivity, getCurrentExitScreen());
                if (recyclerViewEmptyAutoScroll != null) {
                    recyclerViewEmptyAutoScroll.smoothScrollToPosition(position);
                }
            }
        });
    }


}
