/*
 * Renders filter chips for one filter group and highlights the chip at currentIndex. Each chip
 * shows class_filter when present, otherwise name, and taps on its root view go to the list's
 * child click listener.
 */
package com.raldazo.novel.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.novel.model.NovelConfigBean;

/**
 * 二级分类adapter
 */
public class NovelTwoClassifyAdapter extends CanRVAdapter<NovelConfigBean.FilterConditionTypeBean> {

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    /**
     * Defaults to 0, so the first chip is highlighted until another index is set; changing it
     * affects only chips bound afterwards.
     */
    private int currentIndex;

    public NovelTwoClassifyAdapter(RecyclerView view) {
        super(view, R.layout.novel_item_two_classify);
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, NovelConfigBean.FilterConditionTypeBean bean) {
        TextView tv = (TextView) helper.getView(R.id.tv_rank_sort_type);
        // class_filter takes priority, and name is the fallback when it is null or empty.
        if (!TextUtils.isEmpty(bean.class_filter)) {
            tv.setText(bean.class_filter);
        } else {
            tv.setText(bean.name);
        }
        // The highlight follows the position, not the item, so replacing or reordering the list
        // moves it to whatever item now sits at that index.
        if (currentIndex == position ) {
            tv.setTextColor(App.getInstance().getResources().getColor(R.color.colorBlack3));
            tv.setBackgroundResource(R.drawable.novel_round_primary_bg);
        } else {
            tv.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack3));
            tv.setBackgroundResource(R.drawable.transparent_bg);
        }
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {
        // Reacting to a tap, including calling setCurrentIndex, is up to the child click listener.
        helper.setItemChildClickListener(R.id.root_view);
    }
}
