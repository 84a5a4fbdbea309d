/*
 * Binds a multi-select list of novel classes: beans in selectPosition are drawn dark and selected,
 * the rest light. Clicks on tv_search_type are routed as child clicks; updateSelectPosition
 * toggles a bean and redraws. getSelectPositionClassIds joins the chosen class_id values for a
 * query.
 */
package com.raldazo.novel.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.novel.model.NovelClassifyBean;

import java.util.ArrayList;
import java.util.List;

public class NovelSearchResultFilterAdapter extends CanRVAdapter<NovelClassifyBean> {
    /**
     * Holds selected beans, not indexes, in click order; membership uses List.contains and so the
     * beans' equals.
     */
    private List<NovelClassifyBean> selectPosition = new ArrayList<>();

    public NovelSearchResultFilterAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.novel_item_search_filter);
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, NovelClassifyBean bean) {
        helper.setText(R.id.tv_search_type, bean.class_name);
        if (selectPosition.contains(bean)) {
            helper.setTextColorRes(R.id.tv_search_type, R.color.themeBlack3);
            helper.getView(R.id.tv_search_type).setSelected(true);
        } else {
            helper.setTextColorRes(R.id.tv_search_type, R.color.themeBlack9);
            helper.getView(R.id.tv_search_type).setSelected(false);
        }
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {
        helper.setItemChildClickListener(R.id.tv_search_type);
    }

    public List<NovelClassifyBean> getSelectPosition() {
        return selectPosition;
    }

    /**
     * Stores the given list itself without redrawing; it must not be null, since setView and
     * updateSelectPosition call contains on it unchecked.
     */
    public void setSelectPosition(List<NovelClassifyBean> selectPosition) {
        this.selectPosition = selectPosition;
    }

    public void updateSelectPosition(NovelClassifyBean bean) {
        if (bean == null) {
            return;
        }
        if (selectPosition.contains(bean)) {
            selectPosition.remove(bean);
        } else {
            selectPosition.add(bean);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears in place, so a list earlier taken from getSelectPosition is emptied too.
     */
    public void restSelectPosition() {
        if (selectPosition != null) {
            selectPosition.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Joins ids in selection order with commas: picking classes 3 then 7 gives "3,7"; no selection
     * gives an empty string.
     */
    public String getSelectPositionClassIds() {
        String classIds = "";
        if (selectPosition != null && selectPosition.size() != 0) {
            for (int i = 0; i < selectPosition.size(); i++) {
                NovelClassifyBean bean = selectPosition.get(i);
                if (i == 0) {
                    classIds += bean.class_id;
                } else {
                    classIds += "," + bean.class_id;
                }
            }
        }
        return classIds;
    }
}
