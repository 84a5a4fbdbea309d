/*
 * Renders the ranking sort choices as chips. The chip at selectIndex gets the highlight colour and
 * background passed to the constructor; the others get the normal pair. Taps on root_view go out
 * through the item-child click listener, so the host decides on selection. setSelectIndex only
 * stores the index, so rows change only when they are rebound.
 */
package com.raldazo.novel.ui.adapter;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.novel.model.NovelConfigBean;
import com.raldazo.novel.model.NovelConfigBean.FilterConditionTypeBean;

public class NovelRankSortTypeListAdapter extends CanRVAdapter<NovelConfigBean.FilterConditionTypeBean> {
    /**
     * Starts at 0, so the first chip is highlighted until another index is set.
     */
    public int selectIndex;
    private int colorNo;
    private int colorHl;
    private int drawableResHl;
    private int drawableResNo;
    /**
     * Written only when the selected position is bound, and never cleared.
     */
    private FilterConditionTypeBean currentSelectTypeBean;

    public NovelRankSortTypeListAdapter(RecyclerView recyclerView, int noColor, int hlColor, int backgroundResHl, int backgroundResNo) {
        super(recyclerView, R.layout.novel_item_rank_sort_type);
        colorNo = noColor;
        colorHl = hlColor;
        drawableResHl = backgroundResHl;
        drawableResNo = backgroundResNo;
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, FilterConditionTypeBean bean) {
        TextView textView = helper.getView(R.id.tv_rank_sort_type);
        LinearLayout rootView = helper.getView(R.id.root_view);
        textView.setText(bean.name);
        // Both branches set colour and background because recycled views keep the previous row's
        // styling.
        if (selectIndex == position) {
            currentSelectTypeBean = bean;
            textView.setBackgroundResource(drawableResHl);
            textView.setTextColor(colorHl);
        } else {
            textView.setTextColor(colorNo);
            textView.setBackgroundResource(drawableResNo);
        }
        //每行首列靠左、末列靠右，其余居中
        if (position % 5 == 0) {
            // Five chips per row, so position 5 aligns left, position 4 aligns right and position
            // 7 is centred.
            rootView.setGravity(Gravity.LEFT);
        } else if ((position + 1) % 5 == 0) {
            rootView.setGravity(Gravity.RIGHT);
        } else {
            rootView.setGravity(Gravity.CENTER_HORIZONTAL);
        }
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {
        helper.setItemChildClickListener(R.id.root_view);
    }

    public void setSelectIndex(int position) {
        selectIndex = position;
    }

}
