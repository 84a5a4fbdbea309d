/*
 * Renders unusable coupons in a RecyclerView, one row per CouponDetailBean, with fixed background
 * and status images, a visible status icon and a hidden selector. Each row shows the discount, a
 * minimum-spend line and the formatted overdue time. Rows have no click handling, and only the top
 * padding depends on position.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.CouponDetailBean;

public class CouponInvalidAdapter extends CanRVAdapter<CouponDetailBean> {

    public CouponInvalidAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_coupon);
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, CouponDetailBean bean) {
        SimpleDraweeView bgImg = helper.getView(R.id.sdv_bg_img);
        ImageView statusIcon = helper.getView(R.id.iv_status);
        bgImg.setActualImageResource(R.mipmap.ico_dyj_unuseful);
        statusIcon.setImageResource(R.mipmap.ico_dyj_out_time);

        helper.setVisibility(R.id.iv_status, View.VISIBLE);
        helper.setVisibility(R.id.iv_select, View.INVISIBLE);

        helper.setText(R.id.tv_price, bean.discount_number);
        helper.setText(R.id.tv_requirement, mContext.getString(R.string.discount_base_price, bean.discount_baseprice));
        try {
            // A base price that is not a number, such as "" or "abc", makes parseDouble throw; the
            // catch logs it and keeps the minimum-spend text set just above. "0" or "0.00"
            // switches to the no-threshold wording.
            if (Double.parseDouble(bean.discount_baseprice) == 0) {
                helper.setText(R.id.tv_requirement, mContext.getString(R.string.discount_base_price_free));
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }

        helper.setText(R.id.tv_dead_time, mContext.getString(R.string.free_coupon_time, DateHelper.getInstance().getDataString_2(bean.overdue_time)));

        RelativeLayout root = helper.getView(R.id.rl_root);
        // The first row gets 20dp of top padding and every later row 11dp. Both branches set
        // padding so a recycled view never keeps the value from its previous position.
        if (position == 0) {
            root.setPadding(0, PhoneHelper.getInstance().dp2Px(20.0f), 0, 0);
        } else {
            root.setPadding(0, PhoneHelper.getInstance().dp2Px(11.0f), 0, 0);
        }
    }

    @Override
    protected void setItemListener(CanHolderHelper holder) {

    }

}
