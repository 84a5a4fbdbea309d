/*
 * Binds a list of CircleOperateFunction items into a RecyclerView, showing each item's name and
 * icon, and reports taps on an item's root view as child clicks.
 */
package com.raldazo.icartoon.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.CircleOperateFunction;
import com.raldazo.icartoon.model.PlatformBean;

public class CircleAuthorityAdapter extends CanRVAdapter<CircleOperateFunction> {

    public CircleAuthorityAdapter(RecyclerView recyclerView) {
        // The row layout is chosen once, at construction, from PlatformBean.isKmh(), so both
        // layouts must contain opr_name, opr_icon and root.
        super(recyclerView, PlatformBean.isKmh() ? R.layout.kmh_item_article_operate : R.layout.item_article_authority);
    }

    @Override
    protected void setView(CanHolderHelper helper, final int position, final CircleOperateFunction circleOperateFunction) {
        
        helper.setText(R.id.opr_name, circleOperateFunction.operateName);
        helper.setImageResource(R.id.opr_icon, circleOperateFunction.operateImageResId);

    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

        helper.setItemChildClickListener(R.id.root);
    }
}
