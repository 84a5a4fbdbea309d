/*
 * Shows a row of category labels in which one entry is styled as current with the primary rounded
 * background and the others get a transparent background. Clicks on the root view go through the
 * base adapter's item-child listener, and the owner marks the choice with setCurrentBean.
 */
package com.raldazo.novel.ui.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.novel.model.NovelClassifyBean;

public class NovelFCPMVAdapter extends CanRVAdapter<NovelClassifyBean> {

    private NovelClassifyBean currentBean;

    public NovelFCPMVAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.novel_item_fcpmv);
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, NovelClassifyBean bean) {

        TextView textView = helper.getView(R.id.tv_rank_sort_type);
        textView.setText(bean.class_name);


        // With no current bean, the item at position 0 is styled as selected.
        if (currentBean == null) {
            if (position == 0) {
                textView.setTextColor(App.getInstance().getResources().getColor(R.color.colorBlack3));
                textView.setBackgroundResource(R.drawable.novel_round_primary_bg);
            } else {
                textView.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack3));
                textView.setBackgroundResource(R.drawable.transparent_bg);
            }
        } else {
            // Items are compared by class_id, not by reference, so a freshly loaded bean with the
            // same id still shows as current.
            if (currentBean.class_id == bean.class_id) {
                textView.setTextColor(App.getInstance().getResources().getColor(R.color.colorBlack3));
                textView.setBackgroundResource(R.drawable.novel_round_primary_bg);
            } else {
                textView.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack3));
                textView.setBackgroundResource(R.drawable.transparent_bg);
            }
        }

    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {
        helper.setItemChildClickListener(R.id.root_view);
    }

    /**
     * Only stores the bean; rows change their style only when they are bound again, so the list
     * has to be refreshed.
     */
    public void setCurrentBean(NovelClassifyBean currentBean) {
        this.currentBean = currentBean;
    }

    public NovelClassifyBean getCurrentBean() {
        return currentBean;
    }
}
