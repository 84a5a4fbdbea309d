/*
 * Lists usable coupons followed by a footer row, and routes taps on both through one
 * CouponSelectListener set from outside. Each child row shows the discount, the minimum spend
 * (no-threshold wording when the base price parses to zero) and the overdue time. Its tv_use
 * button passes that coupon to onCouponSelect, while tapping the footer calls onInvalidSelect.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.model.CouponDetailBean;
import com.raldazo.icartoon.view.dialog.CouponUseDialog;

public class CouponUseAdapter extends CanRVHeaderFooterAdapter<CouponDetailBean, Object, Object> {

    /**
     * The listener is read when a click fires, not at bind time, so one set after rows are bound
     * still receives taps. While it is null, taps do nothing.
     */
    private CouponUseDialog.CouponSelectListener mCouponSelectListener;

    public CouponUseAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_coupon_use, 0, R.layout.item_coupon_use_footer);
    }


    public void setOnCouponSelectListener(CouponUseDialog.CouponSelectListener couponSelectListener) {
        mCouponSelectListener = couponSelectListener;
    }

    @Override
    protected void setHeaderView(CanHolderHelper helper, int position, Object bean) {

    }

    @Override
    protected void setChildView(CanHolderHelper helper, int position, CouponDetailBean bean) {
        helper.setText(R.id.tv_price, bean.discount_number);
        helper.setText(R.id.tv_requirement, mContext.getString(R.string.discount_base_price, bean.discount_baseprice));
        // Non-numeric base prices throw here and are only logged, leaving the generic
        // minimum-spend text; a value equal to zero replaces it with the free wording.
        try {
            if (Double.parseDouble(bean.discount_baseprice) == 0) {
                helper.setText(R.id.tv_requirement, mContext.getString(R.string.discount_base_price_free));
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
        helper.setText(R.id.tv_dead_time, mContext.getString(R.string.free_coupon_time, DateHelper.getInstance().getDataString_2(bean.overdue_time)));

        // A new listener is attached on every bind and replaces the one from the view's previous
        // item, so a recycled row always reports the coupon it currently shows.
        helper.getView(R.id.tv_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCouponSelectListener != null) {
                    mCouponSelectListener.onCouponSelect(bean);
                }
            }
        });
    }

    @Override
    protected void setFooterView(CanHolderHelper helper, int position, Object bean) {
        // The footer's whole view is the tap target. It carries no coupon and only tells the
        // listener that the other coupon list was requested.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCouponSelectListener != null) {
                    mCouponSelectListener.onInvalidSelect();
                }
            }
        });

    }

}
