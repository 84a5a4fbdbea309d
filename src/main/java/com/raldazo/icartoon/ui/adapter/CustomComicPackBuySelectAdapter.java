/*
 * Single-choice list of bundle options. selectPosition holds the chosen index, with -1 meaning
 * none. Selection comes either from setSelectPosition or from tapping a clickable row; both store
 * the index and redraw the whole list, which clears the previous highlight. Non-clickable options
 * are drawn with a greyed colour, never show a discount badge and ignore taps.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.CustomComicPackBuySelectBean;

public class CustomComicPackBuySelectAdapter extends CanRVAdapter<CustomComicPackBuySelectBean> {

    public OnPackItemClickListener mListener;

    private int selectPosition = -1;

    public CustomComicPackBuySelectAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_custom_comic_pack_buy_select);
    }

    public void setSelectPosition(int position) {
        this.selectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void setView(CanHolderHelper holder, int position, final CustomComicPackBuySelectBean bean) {
        TextView tvTitle = holder.getTextView(R.id.tv_title);
        TextView tvDiscount = holder.getTextView(R.id.tv_discount);

        tvTitle.setText(bean.desc);

        // The selected row always gets white text, even when it is not clickable, for example if
        // setSelectPosition chose it.
        if (position == selectPosition) {
            tvTitle.setSelected(true);
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
        } else {
            tvTitle.setSelected(false);
            if(bean.clickable) {
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
            }else{
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.colorBlackD));
            }
        }

        // The badge shows only for discounts strictly between 0 and 10 on clickable options: 8
        // shows "8" in the tip string, while 0 or 10 hide it.
        if (bean.discount > 0 && bean.discount < 10 && bean.clickable == true) {
            tvDiscount.setVisibility(View.VISIBLE);
            tvDiscount.setText(mContext.getResources().getString(R.string.pack_buy_discount_tips, String.valueOf(bean.discount)));
        } else {
            tvDiscount.setVisibility(View.INVISIBLE);
        }

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bean.clickable==false){
                    return;
                }
                // The position is captured at bind time. Because every selection change calls
                // notifyDataSetChanged, all rows rebind and capture fresh positions. The listener
                // runs after the redraw is requested.
                selectPosition = position;
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onItemClick(position, bean);
                }
            }
        });

    }


    @Override
    protected void setItemListener(CanHolderHelper holder) {

    }


    public void setOnPackItemClickListener(OnPackItemClickListener listener) {
        this.mListener = listener;
    }


    public interface OnPackItemClickListener {
        void onItemClick(int position, CustomComicPackBuySelectBean bean);
    }

}
