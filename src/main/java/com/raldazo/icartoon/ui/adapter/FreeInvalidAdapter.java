/*
 * Shows expired or otherwise invalid free coupons read-only. It uses the same type-to-text mapping
 * as the usable list, but a single greyed background and no click handling.
 */
package com.raldazo.icartoon.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.model.ComicFreeCouponBean;

public class FreeInvalidAdapter extends CanRVAdapter<ComicFreeCouponBean> {
    /**
     * Type codes compared with bean.type; values outside them fall through to the all-comics text.
     */
    private static final int FREE_COUPON_ALL = 1;
    private static final int FREE_COUPON_COMIC = 2;
    private static final int FREE_COUPON_CHAPTER = 3;

    public FreeInvalidAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_free_coupon_invalid);
    }

    protected void setView(CanHolderHelper helper, int layoutPosition, ComicFreeCouponBean bean) {
        ImageView iv_bg = (ImageView) helper.getView(R.id.iv_bg);
        TextView tv_title = (TextView) helper.getView(R.id.tv_title);
        TextView tv_desc = (TextView) helper.getView(R.id.tv_desc);
        TextView tv_date = (TextView) helper.getView(R.id.tv_date);
        // The background is the same for every type, so it is set before the switch.
        iv_bg.setImageResource(R.mipmap.icon_free_invalid_bg);
        switch (bean.type) {
            case FREE_COUPON_COMIC:
                tv_title.setText(bean.target_name);
                tv_desc.setText(R.string.prop_free_coupon_comic);
                break;
            case FREE_COUPON_CHAPTER:
                tv_title.setText(bean.target_name);
                tv_desc.setText(mContext.getString(R.string.prop_free_coupon_chapter, bean.target_subname));
                break;
            case FREE_COUPON_ALL:
            default:
                tv_title.setText(R.string.prop_free_coupon_all);
                tv_desc.setText(R.string.prop_free_coupon_except);
                break;
        }
        // The expiry line uses the same DateHelper format and free_coupon_time string as the
        // usable list.
        String time = mContext.getString(R.string.free_coupon_time, DateHelper.getInstance().getDataString_2(bean.overdue_time));
        tv_date.setText(time);
    }

    /**
     * No child views are registered, so rows raise no item-child click events.
     */
    protected void setItemListener(CanHolderHelper helper) {

    }
}
