/*
 * Shows recharge packages as equal-height cards and highlights the one at the chosen position. The
 * card height is worked out once in the constructor from the screen width, and each bind writes it
 * onto the card root. The selected position is only stored by setSelectPayKind and is seen on the
 * next bind. Taps are sent through the library's item-child listener on the card root, not handled
 * here.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.RechargeKindBean;

import java.text.DecimalFormat;

/**
 * @说明: 充值类
 */

public class RechargeKindAdapter extends CanRVAdapter<RechargeKindBean> {

    private BaseActivity mActivity;
    /**
     * -1 means no card is highlighted.
     */
    private int mSelectPayKind = -1;
    private int height;

    public RechargeKindAdapter(RecyclerView listView, Activity activity) {
        super(listView, R.layout.item_recharge_kind);
        // The Activity passed in must be a BaseActivity or this cast throws.
        mActivity = (BaseActivity) activity;

        // Screen width minus 60dp, split into two columns, with the card half as tall as it is
        // wide; e.g. a 1080px screen where dp2Px(60) gives 180 makes columns 450px wide and cards
        // 225px tall.
        int item_width = (mActivity.getResources().getDisplayMetrics().widthPixels- PhoneHelper.getInstance().dp2Px(60)) / 2;
        height = item_width/2;
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, RechargeKindBean item) {
        View rlRoot = helper.getView(R.id.rl_recharge_root);
        ViewGroup.LayoutParams layoutParams =  rlRoot.getLayoutParams();
        layoutParams.height = height;

        rlRoot.setLayoutParams(layoutParams);
        helper.setText(R.id.tv_diamond_number, mActivity.getString(R.string.recharge_diamond, item.diamonds));
        helper.setText(R.id.tv_coin_number, mActivity.getString(R.string.recharge_coin, item.coin));
        // Price is in hundredths and shown with one decimal under DecimalFormat's default
        // half-even rounding, e.g. 600 gives "6.0" and 1299 gives "13.0".
        DecimalFormat formatter = new DecimalFormat("#.0");
        helper.setText(R.id.tv_pay_money, mActivity.getString(R.string.pay_money, formatter.format((float)item.price/100)));
        if (position == mSelectPayKind) {
            helper.setBackgroundRes(R.id.rl_recharge_root, R.color.colorPrimary);
            helper.setTextColorRes(R.id.tv_diamond_number, R.color.colorWhite);
            helper.setTextColorRes(R.id.tv_coin_number, R.color.colorWhite);
            helper.setTextColorRes(R.id.tv_pay_money, R.color.colorWhite);
            // Status 2 shows the hot badge whether or not the card is selected, and it is set in
            // both branches because views are reused.
            if(2 == item.status){
                helper.setVisibility(R.id.iv_recharge_hot, View.VISIBLE);
            }else {
                helper.setVisibility(R.id.iv_recharge_hot, View.GONE);
            }
        } else {
            helper.setBackgroundColor(R.id.rl_recharge_root, App.getInstance().getResources().getColor(R.color.themeWhite9));
            helper.setTextColorRes(R.id.tv_pay_money, R.color.colorPrimary);
            helper.setTextColor(R.id.tv_diamond_number, App.getInstance().getResources().getColor(R.color.themeBlack1));
            helper.setTextColorRes(R.id.tv_coin_number, R.color.colorBlackB6);
            if(2 == item.status){
                helper.setVisibility(R.id.iv_recharge_hot, View.VISIBLE);
            }else {
                helper.setVisibility(R.id.iv_recharge_hot, View.GONE);
            }
        }
    }

    public void setSelectPayKind(int position) {
        // Only stores the position; rows change colour when the list is next bound.
        this.mSelectPayKind = position;
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {
        // Registers the card root for child clicks so the listener set on the adapter receives
        // them.
        helper.setItemChildClickListener(R.id.rl_recharge_root);
    }
}
