/*
 * Keeps the videos chosen in manage mode in selectList, the one state that row binding, row taps
 * and the two bulk methods all read and change. setChildView paints each row's selector from that
 * list and turns the row tap into a toggle, while selectAll and selectAllCancel rebuild the list
 * and rebind every row. Each change ends in notifySelect, which passes the adapter's own list
 * object, not a copy, so the listener sees later changes too.
 */
package com.raldazo.icartoon2.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.raldazo.icartoon2.R;
import com.raldazo.icartoon2.shelves.KMHBookCollectVideoManagerActivity;
import com.raldazo.video.model.db.VCCollectionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The collected-video grid in manage mode: a tap selects or unselects a video instead of opening
 * it, and every change reports the whole selection.
 */
public class KMHMineCollectGridVideoManagerAdapter extends KMHMineCollectGridVideoAdapter {
    private final List<VCCollectionModel> selectList = new ArrayList<>();
    private KMHBookCollectVideoManagerActivity.OnSelectListener onSelectListener;

    public KMHMineCollectGridVideoManagerAdapter(RecyclerView view) {
        this(view, R.layout.kmh_item_grid_mine_colleciton_video_manager);
    }

    protected KMHMineCollectGridVideoManagerAdapter(RecyclerView view, int itemLayoutId) {
        super(view, itemLayoutId);
    }

    public void setOnSelectListener(KMHBookCollectVideoManagerActivity.OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected void setChildView(CanHolderHelper helper, int position, final VCCollectionModel bean) {
        super.setChildView(helper, position, bean);
        final View selector = helper.getView(R.id.iv_selector_comic);
        // Rows are recycled, so the selector state is restored from selectList on every bind
        // instead of being kept in the view.
        selector.setSelected(selectList.contains(bean));
        // This is set after super.setChildView, so it replaces any click listener put on the same
        // row view there.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectList.contains(bean)) {
                    selectList.remove(bean);
                } else {
                    selectList.add(bean);
                }
                selector.setSelected(selectList.contains(bean));
                notifySelect();
            }
        });
    }

    public void selectAll() {
        // Clearing first keeps each item in the list once: with three rows and one already
        // selected, the list ends with three entries, not four.
        selectList.clear();
        selectList.addAll(getList());
        notifyDataSetChanged();
        notifySelect();
    }

    public void selectAllCancel() {
        selectList.clear();
        notifyDataSetChanged();
        notifySelect();
    }

    private void notifySelect() {
        if (onSelectListener != null) {
            onSelectListener.onSelect(selectList);
        }
    }
}
