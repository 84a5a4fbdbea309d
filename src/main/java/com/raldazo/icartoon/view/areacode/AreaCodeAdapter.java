/*
 * Binds AreaCode items into item_area_code rows, showing the country name followed by "+" and
 * IsoCode.
 */
package com.raldazo.icartoon.view.areacode;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;

/**
 * 区号列表：国家名和 +区号
 */
public class AreaCodeAdapter extends CanRVAdapter<AreaCode> {

    public AreaCodeAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_area_code);
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, AreaCode bean) {
        helper.setText(R.id.text_area, bean.CountryName);
        // IsoCode, not CountryCode, is the code shown after the plus sign.
        helper.setText(R.id.tv_area_code, "+" + bean.IsoCode);
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {
        // Clicks on each row's root view are reported through the adapter's child-click callback.
        helper.setItemChildClickListener(R.id.root);
    }
}
