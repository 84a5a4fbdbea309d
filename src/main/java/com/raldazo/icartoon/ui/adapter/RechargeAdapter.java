/*
 * Builds the recharge shop screen as a shelf of rows, each holding up to three coin packages, plus
 * a footer with a nested list of other package groups. setChildView sizes each row and picks its
 * shelf image by whether the row is first, last or in between, then fills the three slots through
 * setView. A tap on a package posts an Intent carrying the package on the EventBus, with a
 * custom-amount dialog first for packages marked custom. setFooterView shows its tips and the
 * nested RechargeKindDiamondAdapter only when there is data for them.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.HelpBean;
import com.raldazo.icartoon.model.RechargeKindBean;
import com.raldazo.icartoon.model.RechargeKindDimensionBean;
import com.raldazo.icartoon.ui.mine.WalletHelpActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomBuyDialog;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @说明: 充值活动
 */

public class RechargeAdapter extends CanRVHeaderFooterAdapter<List<RechargeKindDimensionBean>,
        String, List<List<RechargeKindBean>>> {

    private Activity mActivity;

    public RechargeAdapter(RecyclerView listView) {
        super(listView, R.layout.item_recharge_kind_dimension_group, 0, R.layout.item_recharge_diamond);
        // The context the base adapter holds must be an Activity, or this cast throws when the
        // adapter is built.
        mActivity = (Activity) mContext;
    }

    @Override
    protected void setChildView(CanHolderHelper helper, int position, List<RechargeKindDimensionBean> item) {
        if (null == item) {
            return;
        }

        SimpleDraweeView sdvBgImg = (SimpleDraweeView) helper.getView(R.id.iv_bg_img);

        int height ;
        // A one-row list matches position 0 first, so it gets the top image and the title rather
        // than the bottom one.
        if (position == 0) {
            helper.setVisibility(R.id.ll_title, View.VISIBLE);
            height = PhoneHelper.getInstance().dp2Px(190);
            sdvBgImg.setActualImageResource(R.mipmap.icon_shop_android_huojia_top);
        } else if (position == getList().size() - 1) {
            helper.setVisibility(R.id.ll_title, View.GONE);
            height = PhoneHelper.getInstance().dp2Px(134);
            sdvBgImg.setActualImageResource(R.mipmap.icon_shop_android_huojia_di);
        } else {
            helper.setVisibility(R.id.ll_title, View.GONE);
            height = PhoneHelper.getInstance().dp2Px(146);
            sdvBgImg.setActualImageResource(R.mipmap.icon_shop_android_huojia_middle);
        }

        View rlRoot = helper.getView(R.id.rl_root);
        ViewGroup.LayoutParams layoutParams = rlRoot.getLayoutParams();
        // Height is written onto the root's existing layout params so each shelf image keeps its
        // own fixed height.
        layoutParams.height = height;

        // Slots start INVISIBLE rather than GONE so they keep their space, and a row with fewer
        // packages keeps three columns; packages after the third are not shown.
        helper.setVisibility(R.id.view_one, View.INVISIBLE);
        helper.setVisibility(R.id.view_two, View.INVISIBLE);
        helper.setVisibility(R.id.view_three, View.INVISIBLE);
        if (item.size() > 0) {
            setView(helper.getView(R.id.view_one), position, item.get(0), 0);
            helper.setVisibility(R.id.view_one, View.VISIBLE);
        }
        if (item.size() > 1) {
            setView(helper.getView(R.id.view_two), position, item.get(1), 1);
            helper.setVisibility(R.id.view_two, View.VISIBLE);
        }
        if (item.size() > 2) {
            setView(helper.getView(R.id.view_three), position, item.get(2), 2);
            helper.setVisibility(R.id.view_three, View.VISIBLE);
        }
        helper.getView(R.id.tv_description).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the wallet help screen on the coin help type.
                WalletHelpActivity.startActivity((Activity) mContext, HelpBean.HELP_TYPE_CYCOIN);
            }
        });

    }

    @Override
    protected void setHeaderView(CanHolderHelper helper, int position, String item) {

    }

    @Override
    protected void setFooterView(CanHolderHelper helper, int viewType, List<List<RechargeKindBean>> kindList) {
        // The top tip shows only when there are shelf rows, and the lower tip and nested list only
        // when the footer has package groups.
        if (getList() == null || getList().isEmpty()) {
            helper.setVisibility(R.id.tv_tip_top, View.GONE);
        } else {
            helper.setVisibility(R.id.tv_tip_top, View.VISIBLE);
        }

        if (kindList == null || kindList.isEmpty()) {
            helper.setVisibility(R.id.tv_tip, View.GONE);
            helper.setVisibility(R.id.recycler_class, View.GONE);
        } else {
            helper.setVisibility(R.id.tv_tip, View.VISIBLE);
            helper.setVisibility(R.id.recycler_class, View.VISIBLE);

            RecyclerViewEmpty recyclerView = (RecyclerViewEmpty) helper.getView(R.id.recycler_class);
            // A new layout manager and adapter are made on every footer bind, and the footer data
            // is then handed to that adapter.
            recyclerView.setLayoutManager(new LinearLayoutManagerFix(mActivity));
            RechargeKindDiamondAdapter adapter = new RechargeKindDiamondAdapter(recyclerView, mActivity);
            recyclerView.setAdapter(adapter);

            adapter.setList(kindList);
        }
    }

    private void setView(View rootView, int position, final RechargeKindDimensionBean bean, int listposition){
        TextView tv_diamond_number = rootView.findViewById(R.id.tv_diamond_number);
        SimpleDraweeView sdvBgImg = rootView.findViewById(R.id.sdv_bg_img);
        TextView tvPayMoney = rootView.findViewById(R.id.tv_pay_money);

        Utils.setDraweeImage(sdvBgImg, bean.images);
        //自定义金额
        if (bean.can_custom == 1) {
            tv_diamond_number.setVisibility(View.GONE);
            tvPayMoney.setText(mActivity.getString(R.string.dialog_custom_buy_custom));
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // When Utils.verifyYoungModeRecharge returns true the tap stops here and
                    // nothing is posted.
                    if (Utils.verifyYoungModeRecharge(mContext)) {
                        return;
                    }
                    new CustomBuyDialog(mContext).setOnCustomBuyClickListener(new CustomBuyDialog.CustomBuyClickListener() {
                        @Override
                        public void onCustomBuyClick(int customCoin) {
                            if (null != bean) {
                                bean.ecy_coin = String.valueOf(customCoin);
                                // Price is kept in hundredths of the shown amount, so 30 coins
                                // becomes 3000, the same scale as the division by 100 below; the
                                // shared bean is changed in place before it is posted.
                                bean.price = customCoin*100;
                                Intent intent = new Intent("GET_RECHARGE_DIMENSION");
                                intent.putExtra("intent_bean", bean);
                                EventBus.getDefault().post(intent);
                                UMengHelper.getInstance().onEventStoreClick(mActivity.getString(R.string.recharge_dimension, bean.ecy_coin + ""), v);
                            }
                        }
                    }).show();
                }
            });
        } else {
            // Status 3 hides the coin count; every other status shows it.
            if (bean.status == 3) {
                tv_diamond_number.setText("");
                tv_diamond_number.setVisibility(View.GONE);
            } else {
                tv_diamond_number.setVisibility(View.VISIBLE);
                tv_diamond_number.setText(mActivity.getString(R.string.recharge_dimension, bean.ecy_coin));
            }
            // The float cast keeps the fraction, and the pattern "#" shows no decimals using
            // DecimalFormat's default half-even rounding, e.g. price 1250 gives 12.5 and then
            // "12".
            DecimalFormat formatter = new DecimalFormat("#");
            tvPayMoney.setText(mActivity.getString(R.string.pay_money, formatter.format((float)bean.price/100)));
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //未成年充值弹框
                    if (Utils.verifyYoungModeRecharge(mContext)) {
                        return;
                    }

                    if (null != bean) {
                        Intent intent = new Intent("GET_RECHARGE_DIMENSION");
                        intent.putExtra("intent_bean", bean);
                        EventBus.getDefault().post(intent);
                        UMengHelper.getInstance().onEventStoreClick(mActivity.getString(R.string.recharge_dimension, bean.ecy_coin), v);
                    }
                }
            });
        }

    }
}
