/*
 * Lists recharge amounts in a dialog, where each row is either a fixed amount with its price or a
 * custom-amount entry. A tap first runs the young-mode recharge check, then dismisses the parent
 * dialog and opens CiyuanRechargeChannelDialog with the formatted price, the bean and the channel
 * listener. Custom rows go through CustomBuyDialog first to pick the amount, which is written back
 * into the bean.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.model.RechargeKindDimensionBean;
import com.raldazo.icartoon.utils.RxTimerUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CiyuanRechargeChannelDialog;
import com.raldazo.icartoon.view.dialog.CiyuanRechargeDialog;
import com.raldazo.icartoon.view.dialog.CustomBuyDialog;

import java.text.DecimalFormat;

/**
 * 刺元充值弹窗
 */
public class CiyuanRechargeDialogAdapter extends CanRVAdapter<RechargeKindDimensionBean> {

    private CiyuanRechargeDialog dialog;
    /**
     * Field initializers run after the super constructor returns; the adapter's context must be a
     * BaseActivity, or this cast throws.
     */
    private BaseActivity mActivity = (BaseActivity) mContext;
    private CiyuanRechargeChannelDialog.CiyuanChannelClickListener channelClickListener;

    public CiyuanRechargeDialogAdapter(RecyclerView rv,CiyuanRechargeDialog dialog) {

        super(rv, R.layout.item_dialog_ciyuan_recharge);
        this.dialog = dialog;
    }



    @Override
    protected void setView(CanHolderHelper helper, int i, final RechargeKindDimensionBean bean) {
        TextView diamondNumber = (TextView) helper.getView(R.id.tv_diamond_number);
        TextView payMoney = (TextView) helper.getView(R.id.tv_pay_money);
        ImageView icon = (ImageView) helper.getView(R.id.iv_icon);
        // A can_custom value of 1 marks the custom-amount row; it hides the price and icon and
        // shows the custom label.
        if (bean.can_custom == 1){//可定制
            payMoney.setVisibility(View.GONE);
            icon.setVisibility(View.GONE);
            diamondNumber.setText(mActivity.getString(R.string.dialog_custom_buy_custom));
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When verifyYoungModeRecharge returns true, the flow stops before the dialog
                    // is dismissed.
                    if (Utils.verifyYoungModeRecharge(mContext))
                        return;
                    dialog.dismiss();
                    new CustomBuyDialog(mContext).setOnCustomBuyClickListener(new CustomBuyDialog.CustomBuyClickListener() {
                        @Override
                        public void onCustomBuyClick(int cy) {
                            if (bean != null) {
                                //刺元
                                bean.ecy_coin = String.valueOf(cy);
                                // Prices are held in hundredths: choosing 6 sets ecy_coin to "6",
                                // price to 600 and pay to "6". This changes the bean that the list
                                // itself holds.
                                bean.price = cy * 100;
                                String pay = new DecimalFormat("#").format((float) bean.price / 100);
                                 // Waits 300 ms after the custom dialog's callback before opening
                                 // the channel dialog; mContext must also be an Activity here.
                                 RxTimerUtil.getInstance().timer(300, aLong -> new CiyuanRechargeChannelDialog.Builder((Activity) mContext)
                                        .setCiyuan(pay)
                                        .setOnCiyuanChannelClickListener(bean, channelClickListener)
                                        .show());

                            }
                        }
                    }).show();

                }
            });
        } else {
            icon.setVisibility(View.VISIBLE);
            payMoney.setVisibility(View.VISIBLE);
            diamondNumber.setText(mActivity.getString(R.string.recharge_dimension, bean.ecy_coin));
            // The "#" pattern drops decimals: a price of 1200 gives "12", and fractions round with
            // DecimalFormat's default HALF_EVEN mode.
            final String pay = new DecimalFormat("#").format((float) bean.price / 100);
            payMoney.setText(mActivity.getString(R.string.pay_money, pay));
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.verifyYoungModeRecharge(mContext))
                        return;
                    if (bean != null) {
                        dialog.dismiss();
                        new CiyuanRechargeChannelDialog.Builder((Activity) mContext)
                                .setCiyuan(pay)
                                .setOnCiyuanChannelClickListener(bean, channelClickListener)
                                .show();
                    }
                }
            });
        }
    }

    @Override
    protected void setItemListener(CanHolderHelper viewHolder) {

    }
    /**
     * The listener is read when a row is tapped, so it must be set before the user picks an
     * amount.
     */
    public void setOnCiyuanChannelClickListener(CiyuanRechargeChannelDialog.CiyuanChannelClickListener channelClickListener) {
        this.channelClickListener = channelClickListener;
    }
}
