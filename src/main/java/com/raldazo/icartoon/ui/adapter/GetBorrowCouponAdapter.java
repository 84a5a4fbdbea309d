/*
 * Binds BorrowCouponBean items but sets no views and attaches no item listeners, so each row keeps
 * its layout's default content.
 */
package com.raldazo.icartoon.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.model.BorrowCouponBean;

public class GetBorrowCouponAdapter extends CanRVAdapter<BorrowCouponBean> {
    public GetBorrowCouponAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected void setItemListener(CanHolderHelper holder) {

    }

    @Override
    protected void setView(CanHolderHelper holder, int position, BorrowCouponBean bean) {

    }
}
