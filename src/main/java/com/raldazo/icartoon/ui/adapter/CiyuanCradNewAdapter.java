/*
 * Shows purchasable card options as selectable tiles, with the selection kept in each bean's
 * isSelected flag. A tap marks only that item as selected, rebinds the list, calls the listener
 * and records a store-click event. Binding an item that is already selected also calls
 * onCardClick, so the listener hears about the current choice whenever that item is bound,
 * including the first time.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.CiyuanCardNewBean;
import com.raldazo.icartoon.ui.adapter.listener.OnCiyuanClickListener;

public class CiyuanCradNewAdapter extends CanRVAdapter<CiyuanCardNewBean> {


    private OnCiyuanClickListener onCardClickListener;

    public CiyuanCradNewAdapter(RecyclerView rv) {

        super(rv, R.layout.item_clean_card);
    }



    /**
     * Must be set before the items bind; 2001 switches each label to the diamond-count string
     * built from bean.number.
     */
    private int mainType;

    @Override
    protected void setView(CanHolderHelper helper, int position, final CiyuanCardNewBean bean) {
        TextView month = (TextView) helper.getView(R.id.tv_month);
        // The selected tile gets the highlighted background and white text, and it is reported to
        // the listener during the bind.
        if (bean.isSelected){
            month.setBackgroundResource(R.mipmap.pic_privilege_but);
            month.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            if (onCardClickListener != null) {
                onCardClickListener.onCardClick(bean);
            }
        }else {
            month.setBackgroundResource(R.drawable.shape_store_card_detail_item_bg);
            month.setTextColor(mContext.getResources().getColor(R.color.themeBlack9));

        }
        if (mainType == 2001){//钻石卡
            month.setText(mContext.getString(R.string.ciyuan_card_buy1_number_diamond, bean.number));
        }else {
            month.setText(bean.name);
        }
        TextView tvMonthGift = (TextView) helper.getView(R.id.tv_month_gift);
        // The first-purchase gift label shows only when first_number is positive; zero or a
        // negative value hides it.
        if (bean.first_number <= 0) {
            tvMonthGift.setVisibility(View.GONE);
        }else {
            tvMonthGift.setVisibility(View.VISIBLE);
            tvMonthGift.setText(R.string.my_clean_card_open_first);
        }

        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets isSelected true only where the index equals the tapped position: tapping
                // position 1 of 3 gives [false, true, false].
                for (int i = 0; i < getList().size(); i++) {
                    if (position == i) {
                        getList().get(i).isSelected = true;
                    } else {
                        getList().get(i).isSelected = false;
                    }
                    notifyDataSetChanged();
                }
                if (onCardClickListener != null) {
                    onCardClickListener.onCardClick(bean);
                }
                // Logs a store-click event carrying the card name and the tapped view.
                UMengHelper.getInstance().onEventStoreClick(bean.name, view);
            }
        });
    }
    public void setOnCardClickListener(OnCiyuanClickListener onCardClickListener) {
        this.onCardClickListener = onCardClickListener;
    }

    public void setMainType(int mainType) {
        this.mainType = mainType;
    }

    @Override
    protected void setItemListener(CanHolderHelper viewHolder) {

    }
}
