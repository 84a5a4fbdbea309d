/*
 * Binds the card-length options of the store card page and keeps a single option selected. Each
 * item's isSelected flag drives its background and text colour. A tap rewrites the flag on every
 * item in the list, refreshes the list, and then reports the chosen spec to the optional
 * OnCardClickListener along with a store-click event. The listener is also called while a selected
 * row is being bound, so the host learns the current choice whenever that row is drawn.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.StoreCardBean;
import com.raldazo.icartoon.ui.adapter.listener.OnCardClickListener;

public class StoreCardAdapter extends CanRVAdapter<StoreCardBean.SpecsBean> {

    /**
     * Optional. Every call site checks it for null, so an adapter with no listener simply draws
     * and toggles selection.
     */
    private OnCardClickListener onCardClickListener;

    public StoreCardAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_clean_card);
    }

    @Override
    protected void setItemListener(CanHolderHelper canHolderHelper) {

    }

    @Override
    protected void setView(CanHolderHelper helper, int position, StoreCardBean.SpecsBean bean) {
        TextView tv_month = (TextView) helper.getView(R.id.tv_month);
        // The selected style is chosen from the bean's own flag, not the position, so the
        // selection moves with the data.
        if (bean.isSelected) {
            tv_month.setBackgroundResource(R.mipmap.pic_privilege_but);
            tv_month.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            // Binding a selected row reports it here as well as on tap, so the listener may hear
            // the same spec several times, e.g. on every refresh after a click.
            if (onCardClickListener != null) {
                onCardClickListener.onCardClick(bean);
            }
        } else {
            tv_month.setBackgroundResource(R.drawable.shape_store_card_detail_item_bg);
            tv_month.setTextColor(mContext.getResources().getColor(R.color.themeBlack9));
        }

        // A spec whose id is 31 shows a fixed string resource. Every other spec shows its number
        // followed by unit_str.
        if (bean.id == 31) {
            tv_month.setText(R.string.my_clean_card_date_due_super);
        } else {
            tv_month.setText(bean.number + bean.unit_str);
        }

        TextView tv_month_gift = (TextView) helper.getView(R.id.tv_month_gift);
        // The extra-gift line appears only for a positive first_number. It is formatted the same
        // way, e.g. first_number 1 with unit_str "m" becomes "1m" inside the gift string.
        if (bean.first_number > 0) {
            tv_month_gift.setVisibility(View.VISIBLE);

            tv_month_gift.setText(mContext.getString(R.string.my_clean_card_open_gift_new, bean.first_number + bean.unit_str));
        } else {
            tv_month_gift.setVisibility(View.GONE);
        }

        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the tapped position ends up true. With three items and a tap on index 1,
                // the flags become false, true, false.
                for (int i = 0; i < getList().size(); i++) {
                    getList().get(i).isSelected = position == i;
                    notifyDataSetChanged();
                }
                if (onCardClickListener != null) {
                    onCardClickListener.onCardClick(bean);
                }
                // The spec's name and the tapped view are passed to UMengHelper's store-click
                // event after the listener has run.
                UMengHelper.getInstance().onEventStoreClick(bean.name, v);
            }
        });
    }

    /**
     * 获取时间段
     *
     * @param type 2:月份、3:年份、4:周，其余为天数
     */
    private String getUnit(int number, int type) {
        // Types 2, 3 and 4 pick the month, year and week formats. Any other value, including 0 or
        // a negative, falls out of the switch to the day format: getUnit(3, 7) gives the day
        // string filled with 3.
        switch (type) {
            case 2:
                return mContext.getString(R.string.my_clean_card_unit_month, number);
            case 3:
                return mContext.getString(R.string.my_clean_card_unit_year, number);
            case 4:
                return mContext.getString(R.string.my_clean_card_unit_week, number);
        }
        return mContext.getString(R.string.my_clean_card_unit_day, number);
    }

    public void setOnCardClickListener(OnCardClickListener onCardClickListener) {
        this.onCardClickListener = onCardClickListener;
    }
}
