/*
 * Shows selectable content titles and tracks which ones the user picked, by id. Each tap toggles
 * the bean's id in a shared set and redraws every row so the chosen style follows the set. The tap
 * also passes that same set to the listener, and getSelectSet returns it too, so callers see later
 * changes.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.SelectLikeContentBean;

import java.util.HashSet;
import java.util.Set;

/**
 * 选择喜欢的故事内容
 */
public class SMHSelectLikeContentAdapter extends CanRVAdapter<SelectLikeContentBean> {

    private OnSelectListener onSelectListener;
    /**
     * Ids of selected items; being a set, each id is held once however often it is added.
     */
    private Set<Integer> selectIds = new HashSet<>();

    public SMHSelectLikeContentAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_select_like_content);
    }

    @Override
    protected void setView(CanHolderHelper holder, int position, final SelectLikeContentBean bean) {
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        tvTitle.setText(bean.name);
        // Styling is driven only by the set, so a recycled row takes the state of the bean it now
        // shows.
        if (selectIds.contains(bean.id)) {
            tvTitle.setBackgroundResource(R.mipmap.icon_xz);
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
        } else {
            tvTitle.setBackgroundResource(R.drawable.shape_select_like_content);
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.colorBlack3));
        }
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectIds.contains(bean.id)) {
                    selectIds.remove(bean.id);
                } else {
                    selectIds.add(bean.id);
                }
                // The whole list is rebound so the tapped row restyles from the updated set.
                notifyDataSetChanged();
                if (onSelectListener != null) {
                    onSelectListener.onSelect(selectIds);
                }
            }
        });
    }

    @Override
    protected void setItemListener(CanHolderHelper holder) {

    }

    public Set<Integer> getSelectSet() {
        return selectIds;
    }

    public interface OnSelectListener {
        void onSelect(Set<Integer> selectIds);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

}
