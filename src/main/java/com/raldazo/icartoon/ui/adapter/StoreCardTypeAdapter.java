/*
 * Binds the card-type chooser of the store card page. Each StoreCardBean's isSelected flag picks a
 * highlighted or plain style. A tap makes the tapped item the only selected one, refreshes the
 * list, and then hands the position and bean to the optional OnCardSelectedListener. Unlike
 * StoreCardAdapter, the listener is called only on a tap, never during binding.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.StoreCardBean;

public class StoreCardTypeAdapter extends CanRVAdapter<StoreCardBean> {

    public StoreCardTypeAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_store_card_type);
    }

    /**
     * Callback for the host screen. It receives the adapter position together with the bean, so
     * the host can index its own parallel data.
     */
    public interface OnCardSelectedListener {
        void onCardSelected(int position, StoreCardBean bean);
    }

    private OnCardSelectedListener onCardSelectedListener;


    @Override
    protected void setItemListener(CanHolderHelper canHolderHelper) {

    }

    @Override
    protected void setView(CanHolderHelper helper, int position, StoreCardBean bean) {
        // The label always shows type_name. Only the background and text colour depend on
        // selection.
        TextView tv_card_type = (TextView) helper.getView(R.id.tv_card_type);
        tv_card_type.setText(bean.type_name);
        if (bean.isSelected) {
            tv_card_type.setBackgroundResource(R.mipmap.pic_privilege_but);
            tv_card_type.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
        } else {
            tv_card_type.setBackgroundResource(R.drawable.shape_store_card_detail_item_bg);
            tv_card_type.setTextColor(mContext.getResources().getColor(R.color.themeBlack9));
        }
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every item's flag is rewritten, so any earlier selection is cleared. Tapping
                // index 2 of four items gives false, false, true, false.
                for (int i = 0; i < getList().size(); i++) {
                    getList().get(i).isSelected = position == i;
                    notifyDataSetChanged();
                }
                // The listener is called after the flags change, so a host reading getList()
                // inside the callback sees the new selection.
                if (onCardSelectedListener != null) {
                    onCardSelectedListener.onCardSelected(position, bean);
                }
            }
        });
    }

    public void setOnCardSelectedListener(OnCardSelectedListener onCardSelectedListener) {
        this.onCardSelectedListener = onCardSelectedListener;
    }
}
