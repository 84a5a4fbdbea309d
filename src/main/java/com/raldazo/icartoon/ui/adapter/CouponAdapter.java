/*
 * Binds discount coupons in a coupon dialog and lets the user pick one. Usability comes from
 * comparing the dialog's price with the coupon's base price, together with the coupon's status.
 * The chosen coupon is stored in the CouponDialog, not in the adapter, so each bind reads the
 * dialog's price and selection. A tap toggles the selection, redraws all rows and reports the new
 * choice; the footer tap reports an invalid selection.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.CouponDetailBean;
import com.raldazo.icartoon.view.dialog.CouponDialog;

public class CouponAdapter extends CanRVHeaderFooterAdapter<CouponDetailBean, Object, Object> {

    private CouponDialog.CouponSelectListener mCouponSelectListener;
    /**
     * The dialog holds the price and the current selection; this adapter reads both and writes the
     * selection back.
     */
    private CouponDialog mCouponDialog;


    public CouponAdapter(RecyclerView recyclerView, CouponDialog couponDialog) {
        super(recyclerView, R.layout.item_coupon, 0, R.layout.item_coupon_footer);
        mCouponDialog = couponDialog;
    }

    public void setOnCouponSelectListener(CouponDialog.CouponSelectListener couponSelectListener) {
        mCouponSelectListener = couponSelectListener;
    }

    @Override
    protected void setHeaderView(CanHolderHelper helper, int position, Object item) {

    }

    @Override
    protected void setChildView(CanHolderHelper helper, int position, CouponDetailBean bean) {
        SimpleDraweeView sdv_bg_img = helper.getView(R.id.sdv_bg_img);
        ImageView iv_status = helper.getView(R.id.iv_status);

        // A coupon is usable when the price reaches its base price, e.g. price 10 with base price
        // "12" gives false and with "8" gives true.
        boolean canUse = mCouponDialog.getPrice() >= Double.parseDouble(bean.discount_baseprice);

        // Status 1 hides the status badge and picks the normal or the unusable background by
        // price; any other status gets the unusable background with the out-of-use badge.
        if (bean.status == 1) {
            helper.setVisibility(R.id.iv_status, View.INVISIBLE);

            if (canUse) {
                sdv_bg_img.setActualImageResource(R.mipmap.ico_dyj_defult);
            } else {
                sdv_bg_img.setActualImageResource(R.mipmap.ico_dyj_unuseful);
            }

        } else {
            sdv_bg_img.setActualImageResource(R.mipmap.ico_dyj_unuseful);
            iv_status.setImageResource(R.mipmap.ico_dyj_out_use);

            helper.setVisibility(R.id.iv_status, View.VISIBLE);
        }

        // The tick appears only when this coupon matches the dialog's selection by id, has status
        // 1 and meets the price.
        if (mCouponDialog.getSelectCoupon() != null && bean.id == mCouponDialog.getSelectCoupon().id && bean.status == 1 && canUse) {
            helper.setVisibility(R.id.iv_select, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.iv_select, View.INVISIBLE);
        }
        helper.setText(R.id.tv_price, bean.discount_number);
        helper.setText(R.id.tv_requirement, mContext.getString(R.string.discount_base_price, bean.discount_baseprice));
        try {
            // A base price that parses to 0, such as "0" or "0.00", replaces the requirement with
            // the free text; a parse failure is logged and keeps the text set above.
            if (Double.parseDouble(bean.discount_baseprice) == 0) {
                helper.setText(R.id.tv_requirement, mContext.getString(R.string.discount_base_price_free));

            }
        } catch (Exception e) {
            LogUtil.e(e);
        }

        helper.setText(R.id.tv_dead_time, mContext.getString(R.string.free_coupon_time, DateHelper.getInstance().getDataString_2(bean.overdue_time)));

        final boolean finalCanUse = canUse;
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean.status == 1 && finalCanUse) {
                    // Tapping the selected coupon clears the selection and tapping another one
                    // selects it; every row is redrawn so the old tick disappears, and the
                    // listener gets null after a deselection.
                    if (mCouponDialog.getSelectCoupon() != null && bean.id == mCouponDialog.getSelectCoupon().id) {
                        mCouponDialog.setSelectCoupon(null);
                    } else {
                        mCouponDialog.setSelectCoupon(bean);
                    }
                    notifyDataSetChanged();
                    if (mCouponSelectListener != null) {
                        mCouponSelectListener.onCouponSelect(mCouponDialog.getSelectCoupon());
                    }
                }

            }
        });
        RelativeLayout rl_root = helper.getView(R.id.rl_root);
        // The first row gets 20 dp of top padding and every other row 11 dp.
        if (position == 0) {
            rl_root.setPadding(0, PhoneHelper.getInstance().dp2Px(20), 0, 0);
        } else {
            rl_root.setPadding(0, PhoneHelper.getInstance().dp2Px(11), 0, 0);
        }
    }

    @Override
    protected void setFooterView(CanHolderHelper helper, int position, Object item) {
        // The footer does no selecting itself; it only reports onInvalidSelect to the listener.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCouponSelectListener != null) {
                    mCouponSelectListener.onInvalidSelect();
                }
            }
        });
    }

}
