/*
 * Inflates an item_my_power row for each MyPowerBean but binds no data and sets no listeners, so
 * every row shows only the layout's static content.
 */
package com.raldazo.icartoon.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.MyPowerBean;

public class MyPowerAdapter extends CanRVAdapter<MyPowerBean> {
    public MyPowerAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_my_power);
    }

    @Override
    protected void setView(CanHolderHelper helper, final int position, MyPowerBean bean) {
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }
}
