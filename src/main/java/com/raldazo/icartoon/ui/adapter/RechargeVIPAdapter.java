/*
 * Binds one VIP plan per item: duration, optional gift text, per-day average, current price and a
 * struck-through old price. The item at the stored selected position gets the highlighted
 * background and white text, and every other item gets the normal colours. Taps on the content
 * area go through the base adapter's child-click mechanism, and the caller records the choice with
 * setSelectPayKind.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.RechargeVIPBean;

import java.text.DecimalFormat;

public class RechargeVIPAdapter extends CanRVAdapter<RechargeVIPBean> {

    /**
     * -1 matches no position, so no plan is highlighted until one is selected.
     */
    private int mSelectPayKind = -1;
    private BaseActivity mActivity;
    /**
     * Example: on a 1080px wide screen where dp2Px(110) returns 330, the value is (1080 - 330) / 2
     * = 375.
     */
    private int height;  //屏幕宽度减去边距后的一半


    public RechargeVIPAdapter(RecyclerView recyclerView, Activity activity) {
        super(recyclerView,R.layout.item_recharge_vip_new);
        mActivity = (BaseActivity) activity;
        height = (int)((mActivity.getResources().getDisplayMetrics().widthPixels - PhoneHelper.getInstance().dp2Px(110)) / 2f);
    }


    @Override
    protected void setView(CanHolderHelper helper, int position, RechargeVIPBean obj) {
        helper.setText(R.id.tv_vip_time, mActivity.getString(R.string.vip_days, String.valueOf(obj.days)));
        // The gift line is built only when at least one gift amount is positive. Each positive
        // part is appended in turn after the recharge_gift prefix.
        if (obj.gives > 0 || obj.gift_coin > 0 || obj.gift_gold > 0) {
            String str = mContext.getString(R.string.recharge_gift);
            if (obj.gives > 0) {
                str += mContext.getString(R.string.recharge_vip_days, obj.gives);
            }
            if (obj.gift_coin > 0) {
                str += mContext.getString(R.string.recharge_vip_coin, obj.gift_coin);
            }
            if (obj.gift_gold > 0) {
                str += mContext.getString(R.string.recharge_vip_gold, obj.gift_gold);
            }
            helper.setText(R.id.tv_vip_number,str);
        }
        helper.setText(R.id.tv_vip_per_price, mActivity.getString(R.string.vip_average, String.valueOf(obj.average)));
        // Prices are in hundredths with one decimal: 1500 prints "15.0", 1999 rounds to "20.0",
        // and 50 prints ".5" because the integer digit is optional.
        DecimalFormat df = new DecimalFormat("#.0");
        helper.setText(R.id.tv_vip_price, mActivity.getString(R.string.vip_price, df.format(obj.price / 100f)));
        // setFlags replaces the paint's flags, so anti-aliasing has to be set again alongside the
        // strike-through.
        helper.getTextView(R.id.tv_vip_price_old).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        helper.setText(R.id.tv_vip_price_old, mActivity.getString(R.string.vip_price_new, df.format(obj.old_price / 100f)));
        if (position == mSelectPayKind) {
            helper.setBackgroundRes(R.id.ll_content,R.drawable.shape_recharge_vip_item_bg_choose);
            helper.setTextColorRes(R.id.tv_vip_time,R.color.colorWhite);
            helper.setTextColorRes(R.id.tv_vip_number,R.color.colorWhite);
            helper.setTextColorRes(R.id.tv_vip_per_price,R.color.colorWhite);
            helper.setTextColorRes(R.id.tv_vip_price_old,R.color.colorWhite);
            helper.setTextColorRes(R.id.tv_vip_price_old_desc,R.color.colorWhite);
        } else {
            helper.setBackgroundRes(R.id.ll_content,R.drawable.shape_recharge_vip_item_bg);
            helper.setTextColorRes(R.id.tv_vip_time,R.color.colorPrimary);
            helper.setTextColorRes(R.id.tv_vip_number,R.color.colorBlack6);
            helper.setTextColorRes(R.id.tv_vip_per_price,R.color.colorBlackB6);
            helper.setTextColorRes(R.id.tv_vip_price_old,R.color.colorBlack9);
            helper.setTextColorRes(R.id.tv_vip_price_old_desc,R.color.colorBlack9);
        }
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {
        helper.setItemChildClickListener(R.id.ll_content);
    }

    /**
     * Only stores the position. The highlight changes when items are bound again, so the caller
     * has to refresh the adapter after calling this.
     */
    public void setSelectPayKind(int position) {
        mSelectPayKind = position;
    }
}
