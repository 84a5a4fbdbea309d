/*
 * Holds the comics and book lists chosen in manage mode in selectList, the only state shared by
 * row binding, row taps and the bulk select methods. Binding repaints the iv_selector_comic view
 * from that list and makes the row tap toggle membership, while selectAll and selectAllCancel
 * reset the list and rebind all rows. Every path finishes in notifySelect, which hands the live
 * list to the listener when one is set.
 */
package com.raldazo.icartoon2.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.raldazo.icartoon.model.db.CollectionBean;
import com.raldazo.icartoon2.R;
import com.raldazo.icartoon2.shelves.KMHBookCollectManagerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The shelf list in manage mode: a tap selects or unselects a comic or book list instead of
 * opening it, and every change reports the whole selection.
 */
public class KMHMineCollectionListManagerAdapter extends KMHMineCollectionListAdapter {
    private final List<CollectionBean> selectList = new ArrayList<>();
    private KMHBookCollectManagerActivity.OnSelectListener onSelectListener;

    public KMHMineCollectionListManagerAdapter(RecyclerView view) {
        this(view, R.layout.kmh_item_list_mine_colleciton_manager);
    }

    /**
     * This constructor is protected so the grid subclass can reuse the selection logic with its
     * own row layout.
     */
    protected KMHMineCollectionListManagerAdapter(RecyclerView view, int itemLayoutId) {
        super(view, itemLayoutId);
    }

    public void setOnSelectListener(KMHBookCollectManagerActivity.OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected void setChildView(CanHolderHelper helper, int position, final CollectionBean bean) {
        super.setChildView(helper, position, bean);
        final View selector = helper.getView(R.id.iv_selector_comic);
        // A recycled row would otherwise show another item's selection, so the state is read back
        // from selectList on each bind.
        selector.setSelected(selectList.contains(bean));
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
        selectList.clear();
        // The rows are added after clear(), so picks made earlier are not duplicated.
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
