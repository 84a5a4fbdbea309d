/*
 * Shows pack purchase options as a single-choice list. selectPosition starts at 0, so the first
 * row is highlighted before any tap. A tap stores the row position, rebinds every row so the old
 * highlight is cleared, and then passes the tapped bean to the optional listener.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.PackBuySelectBean;

public class PackBuySelectAdapter extends CanRVAdapter<PackBuySelectBean> {
    /**
     * Public, so it can be set directly or through setOnPackItemClickListener; a null value means
     * taps only move the highlight.
     */
    public OnPackItemClickListener mListener;
    private int selectPosition = 0;

    public PackBuySelectAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_pack_buy_select);
    }

    @Override
    protected void setView(CanHolderHelper holderHelper, final int position, final PackBuySelectBean bean) {
        TextView tvTitle = holderHelper.getTextView(R.id.tv_title);
        TextView tvDiscount = holderHelper.getTextView(R.id.tv_discount);

        tvTitle.setText(bean.desc);
        // The discount is scaled by ten and formatted as a double, so a discount of 0.5 is passed
        // to the string as "5.0".
        tvDiscount.setText(mContext.getResources().getString(R.string.pack_buy_discount_tips, String.valueOf(bean.discount * 10d)));
        // The selected row is white; an unselected row is darker only when it has a discount above
        // zero.
        if (position == selectPosition) {
            tvTitle.setSelected(true);
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
        } else {
            tvTitle.setSelected(false);
            if (bean.discount > 0) {
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
            } else {
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.colorBlackD));
            }
        }
        // INVISIBLE rather than GONE keeps the row height the same whether or not a discount is
        // shown.
        if (bean.discount > 0) {
            tvDiscount.setVisibility(View.VISIBLE);
        } else {
            tvDiscount.setVisibility(View.INVISIBLE);
        }

        holderHelper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, so it stays correct only while the list
                // is not changed without a rebind.
                selectPosition = position;
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onItemClick(bean);
                }
            }
        });
    }

    public void setOnPackItemClickListener(OnPackItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnPackItemClickListener {
        void onItemClick(PackBuySelectBean bean);
    }

    @Override
    protected void setItemListener(CanHolderHelper holderHelper) {
    }
}
