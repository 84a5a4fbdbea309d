/*
 * Binds a multi-select list of filter conditions that mixes two parameter groups, telling them
 * apart by paramname. Selected beans are kept in selectPosition and drawn dark and selected, the
 * rest light; clicks on tv_search_type are routed as child clicks and updateSelectPosition toggles
 * a bean and redraws. getSelectPositionNovelIsfreeOrStatus then splits the selection into one
 * comma-joined value string per group for the search request.
 */
package com.raldazo.novel.ui.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.novel.model.NovelConfigBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NovelSearchResultStatuFilterStateAdapter extends CanRVAdapter<NovelConfigBean.FilterConditionTypeBean> {
    /**
     * Selected beans in click order, compared by equals through List.contains.
     */
    private List<NovelConfigBean.FilterConditionTypeBean> selectPosition = new ArrayList<>();

    /**全部状态*/
    private NovelConfigBean.FilterConditionTypeBean allNovelStatusBean;
    private NovelConfigBean.FilterConditionTypeBean allNovelIsfreeBean;

    private NovelConfigBean.FilterConditionTypeBean currentNovelStatusBean;
    private NovelConfigBean.FilterConditionTypeBean currentNovelIsfreeBean;
    
    public NovelSearchResultStatuFilterStateAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.novel_item_search_filter);
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, NovelConfigBean.FilterConditionTypeBean bean) {
        helper.setText(R.id.tv_search_type, bean.name);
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

    /**
     * A null bean is ignored; otherwise a second click on the same bean removes it, and the whole
     * list is redrawn.
     */
    public void updateSelectPosition(NovelConfigBean.FilterConditionTypeBean bean) {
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

    public List<NovelConfigBean.FilterConditionTypeBean> getSelectPosition() {
        return selectPosition;
    }
    /**
     * Both keys are always put, with an empty string when nothing of that group is picked.
     * Selecting isfree 1, status 2, then isfree 0 gives novel_isfree "1,0" and novel_status "2";
     * beans with any other paramname are skipped.
     */
    public Map<String,String> getSelectPositionNovelIsfreeOrStatus() {
        Map<String,String> map = new HashMap<>();
        String novelStatusIds = "";
        String novelIsfreeIds = "";
        if (selectPosition != null && selectPosition.size() != 0) {
            for (int i = 0; i < selectPosition.size(); i++) {
                NovelConfigBean.FilterConditionTypeBean bean = selectPosition.get(i);
                if ("novel_isfree".equals(bean.paramname)) {
                    if (TextUtils.isEmpty(novelIsfreeIds)) {
                        novelIsfreeIds += bean.value;
                    }
                    else
                        novelIsfreeIds += "," + bean.value;
                }
                else if ("novel_status".equals(bean.paramname)){
                    if (TextUtils.isEmpty(novelStatusIds)) {
                        novelStatusIds += bean.value;
                    }
                    else
                        novelStatusIds += "," + bean.value;
                }
            }
        }
        map.put("novel_isfree",novelIsfreeIds);
        map.put("novel_status",novelStatusIds);
        return map;
    }
    /**
     * Clears in place, so a list taken from getSelectPosition is emptied as well, then redraws
     * every row.
     */
    public void restSelectPosition() {
        if (selectPosition != null) {
            selectPosition.clear();
        }
        notifyDataSetChanged();
    }

    public void setAllNovelIsfreeBean(NovelConfigBean.FilterConditionTypeBean allNovelIsfreeBean) {
        this.allNovelIsfreeBean = allNovelIsfreeBean;
    }

    public void setAllNovelStatusBean(NovelConfigBean.FilterConditionTypeBean allNovelStatusBean) {
        this.allNovelStatusBean = allNovelStatusBean;
    }
}
