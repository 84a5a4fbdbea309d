/*
 * Binds each CircleOperateFunction's name and icon into a row whose layout depends on
 * PlatformBean.isKmh(), and reports taps on the row's root view as item child clicks.
 */
package com.raldazo.icartoon.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.CircleOperateFunction;
import com.raldazo.icartoon.model.PlatformBean;

/**
 * Description :帖子操作adapter
 */
public class CircleOperateAdapter extends CanRVAdapter<CircleOperateFunction> {

    public CircleOperateAdapter(RecyclerView mRecyclerView) {
        // The layout is chosen once, at construction, and both layouts must contain opr_name,
        // opr_icon and root.
        super(mRecyclerView, (PlatformBean.isKmh()) ? R.layout.kmh_item_article_operate : R.layout.item_article_operate);
    }


    @Override
    protected void setView(CanHolderHelper helper, final int position, CircleOperateFunction bean ) {
        helper.setText(R.id.opr_name, bean.operateName);
        helper.setImageResource(R.id.opr_icon, bean.operateImageResId);
    }


    @Override
    protected void setItemListener(final CanHolderHelper helper) {
        helper.setItemChildClickListener(R.id.root);
    }


}
