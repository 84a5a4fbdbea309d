/*
 * Renders a row of prop category tabs, with a single selectPosition field tracking which one is
 * chosen. setView paints the selected tab with the pink button and white text, and every other tab
 * gray on black9. A tap on an unselected tab, or a call to setSelectPosition, updates the field,
 * rebinds every item and reports the position through mOnItemListener.onItemChildClick.
 * getSelectSourceType turns the current selection into that bean's type.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.PropDetailBean;
import com.raldazo.icartoon.utils.Utils;

/**
 * 标签适配器
 */
public class PropKindAdapter extends CanRVAdapter<PropDetailBean> {
    /**
     * Starts at 0, so the first tab is selected before any tap.
     */
    private int selectPosition;

    public PropKindAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_prop_kind);
    }


    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }

    @Override
    protected void setView(CanHolderHelper helper, final int position, final PropDetailBean bean) {
        helper.setText(R.id.tv_name, bean.name);
        if (position == selectPosition) {
            helper.setBackgroundRes(R.id.tv_name, R.mipmap.icon_shop_button_pink);
            helper.setTextColorRes(R.id.tv_name, R.color.colorWhite);
        } else {
            helper.setBackgroundRes(R.id.tv_name, R.drawable.shape_record_radius_gray);
            helper.setTextColorRes(R.id.tv_name, R.color.colorBlack9);
        }
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab that is already selected skips the refresh and the listener,
                // though the click event is still logged.
                if (position != selectPosition) {
                    selectPosition = position;
                    // A full refresh is needed so the previously selected tab is repainted gray.
                    notifyDataSetChanged();
                    if (mOnItemListener!=null){
                        mOnItemListener.onItemChildClick(v,position);
                    }
                }
                UMengHelper.getInstance().onEventStoreClick(bean.name,v);

            }
        });
    }

    public int getSelectPosition() {
        return selectPosition;
    }


    /**
     * Returns 0 when the list is empty or the selection is out of range, e.g. a size-3 list with
     * selectPosition 3 gives 0.
     */
    public int getSelectSourceType() {
        if (Utils.isNotEmpty(getList()) && getList().size()>selectPosition){
            return getItem(selectPosition).type;
        }
        return 0;
    }

    /**
     * 设置类型选择位置 会触发内部的切换类型点击事件
     */
    public void setSelectPosition(int position) {
        // Unlike a tap, this path notifies even when the position is unchanged. It also passes a
        // null view, so listeners must cope with null.
        this.selectPosition = position;
        notifyDataSetChanged();
        if (mOnItemListener!=null){
            mOnItemListener.onItemChildClick(null,position);
        }
    }
}
