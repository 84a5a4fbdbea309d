/*
 * Binds a single-choice list of sort conditions: the row at selectPosition shows the iv_select
 * mark and bright text, every other row hides the mark and uses grey text. Clicks on rl_root are
 * routed as child clicks for the host to handle.
 */
package com.raldazo.novel.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.novel.model.NovelConfigBean;

/**
 * 搜索结果界面
 */
public class NovelSearchResultTypeAdapter extends CanRVAdapter<NovelConfigBean.FilterConditionTypeBean> {

    /**
     * Defaults to 0, so the first row appears selected before any call to setSelectPosition.
     */
    private int selectPosition;


    public NovelSearchResultTypeAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.novel_item_search_type);
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, NovelConfigBean.FilterConditionTypeBean bean) {
        helper.setText(R.id.tv_search_type, bean.name);
        TextView textView = helper.getTextView(R.id.tv_search_type);
        helper.setVisibility(R.id.iv_select, position == selectPosition ? View.VISIBLE : View.GONE);
        if(position == selectPosition){
            textView.setTextColor(App.getInstance().getResources().getColor(R.color.novelColorBright));
        }else {
            textView.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack9));
        }
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {
        helper.setItemChildClickListener(R.id.rl_root);
    }

    /**
     * Only stores the index; rows change only after the adapter is refreshed.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
}
