/*
 * Renders second-level category chips for the full category list, highlighting the chosen one. The
 * selection is held as a bean and matched by class_id, and with nothing chosen the first chip is
 * highlighted. Taps on a chip's root view are passed to the list's child click listener.
 */
package com.raldazo.novel.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.novel.model.NovelClassifyBean;

/**
 * 全部分类,二级分类adapter
 */
public class NovelTwoAllClassifyAdapter extends CanRVAdapter<NovelClassifyBean> {

    /**
     * The chosen category; null means nothing has been chosen yet.
     */
    private NovelClassifyBean currentBean;

    public NovelTwoAllClassifyAdapter(RecyclerView view) {
        super(view, R.layout.novel_item_two_classify);
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, NovelClassifyBean bean) {
        TextView tv = (TextView) helper.getView(R.id.tv_rank_sort_type);
        String trim = bean.class_name;
        // Names are trimmed when non-empty; an empty or null name is passed through unchanged.
        tv.setText(!TextUtils.isEmpty(bean.class_name) ? bean.class_name.trim() : trim);
        // With no selection, position 0 is shown as the default choice.
        if (currentBean == null) {
            if (position == 0) {
                tv.setTextColor(App.getInstance().getResources().getColor(R.color.colorBlack3));
                tv.setBackgroundResource(R.drawable.novel_round_primary_bg);
            } else {
                tv.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack3));
                tv.setBackgroundResource(R.drawable.transparent_bg);
            }
        } else {
            // Matching by class_id lets a different instance of the same category still highlight.
            if (currentBean.class_id == bean.class_id) {
                tv.setTextColor(App.getInstance().getResources().getColor(R.color.colorBlack3));
                tv.setBackgroundResource(R.drawable.novel_round_primary_bg);
            } else {
                tv.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack3));
                tv.setBackgroundResource(R.drawable.transparent_bg);
            }
        }
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {
        // Handling a tap, including updating the selection, is left to whoever listens for child
        // clicks.
        helper.setItemChildClickListener(R.id.root_view);
    }

    public NovelClassifyBean getCurrentBean() {
        return currentBean;
    }

    /**
     * Only stores the value; chips already on screen keep their old look until they are bound
     * again.
     */
    public void setCurrentBean(NovelClassifyBean currentBean) {
        this.currentBean = currentBean;
    }
}
