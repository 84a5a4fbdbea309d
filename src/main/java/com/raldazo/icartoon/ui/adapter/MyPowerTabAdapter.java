/*
 * Inflates an item_my_power row for each MyPowerBean and binds only the bean's name into tv_name;
 * it registers no item listeners.
 */
package com.raldazo.icartoon.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.MyPowerBean;

public class MyPowerTabAdapter extends CanRVAdapter<MyPowerBean> {

    public MyPowerTabAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_my_power);
    }

    @Override
    protected void setView(CanHolderHelper helper, final int position, MyPowerBean bean) {
        helper.setText(R.id.tv_name, bean.name);
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }
}
