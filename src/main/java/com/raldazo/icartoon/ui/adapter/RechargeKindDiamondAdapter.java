/*
 * Binds a shelf-style list of diamond recharge offers, where each adapter item is one row holding
 * up to three RechargeKindBean cells. The row position picks the title visibility, the background
 * image and the row height. Each bean then fills one of three fixed cell views through the private
 * setView. Tapping a cell does not open a screen itself; it posts an Intent carrying the bean on
 * the default EventBus, so a subscriber elsewhere handles the purchase. The description link opens
 * the wallet help screen for the diamond help type.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.HelpBean;
import com.raldazo.icartoon.model.RechargeKindBean;
import com.raldazo.icartoon.ui.mine.WalletHelpActivity;
import com.raldazo.icartoon.utils.Utils;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RechargeKindDiamondAdapter extends CanRVAdapter<List<RechargeKindBean>> {

    /**
     * Cast from the constructor's Activity, so the adapter can only be built with a BaseActivity;
     * it resolves the formatted strings in each cell.
     */
    private BaseActivity mActivity;


    public RechargeKindDiamondAdapter(RecyclerView recyclerView, Activity activity) {
        super(recyclerView, R.layout.item_recharge_kind_diamond_group);
        mActivity = (BaseActivity) activity;
    }


    @Override
    protected void setView(CanHolderHelper helper, int position, final List<RechargeKindBean> strings) {
        if (strings == null) return;
        int height = 0;
        SimpleDraweeView sdv_bg_img = (SimpleDraweeView) helper.getView(R.id.iv_bg_img);
        // The first-row check runs before the last-row check, so a list with a single row gets the
        // top style, the title and the 190dp height.
        if (position == 0) {
            //第一个
            helper.setVisibility(R.id.ll_title, View.VISIBLE);
            height = PhoneHelper.getInstance().dp2Px(190);
            sdv_bg_img.setActualImageResource(R.mipmap.icon_shop_android_huojia_top);
        } else if (position == getList().size() -1) {
            //最后一个
            helper.setVisibility(R.id.ll_title, View.GONE);
            height = PhoneHelper.getInstance().dp2Px(134);
            sdv_bg_img.setActualImageResource(R.mipmap.icon_shop_android_huojia_di);
        } else {
            //中间部分
            helper.setVisibility(R.id.ll_title, View.GONE);
            height = PhoneHelper.getInstance().dp2Px(146);
            sdv_bg_img.setActualImageResource(R.mipmap.icon_shop_android_huojia_middle);
        }

        // The height is written into the existing layout params on every bind, because a recycled
        // row may still carry the height of another position.
        helper.getView(R.id.rl_root).getLayoutParams().height = height;

        // All three cells are hidden first so a recycled row with fewer beans does not show stale
        // offers. INVISIBLE rather than GONE keeps the empty slots' space in the layout.
        helper.setVisibility(R.id.view_one, View.INVISIBLE);
        helper.setVisibility(R.id.view_two, View.INVISIBLE);
        helper.setVisibility(R.id.view_three, View.INVISIBLE);
        if (strings.size() > 0) {
            setView(helper.getView(R.id.view_one), position, strings.get(0), 0);
            helper.setVisibility(R.id.view_one, View.VISIBLE);
        }
        if (strings.size() > 1) {
            setView(helper.getView(R.id.view_two), position, strings.get(1), 1);
            helper.setVisibility(R.id.view_two, View.VISIBLE);
        }
        if (strings.size() > 2) {
            setView(helper.getView(R.id.view_three), position, strings.get(2), 2);
            helper.setVisibility(R.id.view_three, View.VISIBLE);
        }

        // mContext is cast to Activity here, so the adapter's context must be an activity for the
        // help screen to start.
        helper.getView(R.id.tv_description).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WalletHelpActivity.startActivity((Activity) mContext, HelpBean.HELP_TYPE_DIAMOND);
                    }
                });
    }


    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }

    /**
     * Fills one cell with diamonds, coin, price and background image, and wires its tap.
     */
    private void setView(View convertView, int position, final RechargeKindBean bean, int ln) {
        //钻石
        TextView tv_diamond_number = (TextView) convertView.findViewById(R.id.tv_diamond_number);
        tv_diamond_number.setText(mActivity.getString(R.string.recharge_diamond, bean.diamonds));
        //书币
        TextView tv_coin_number = (TextView) convertView.findViewById(R.id.tv_coin_number);
        tv_coin_number.setText(mActivity.getString(R.string.recharge_coin, bean.coin));
        //价格
        DecimalFormat df = new DecimalFormat("#");
        TextView tv_pay_money = (TextView) convertView.findViewById(R.id.tv_pay_money);
        tv_pay_money.setText(mActivity.getString(R.string.pay_money, df.format(bean.price / 100f)));
        //背景
        SimpleDraweeView sdv_bg_img = (SimpleDraweeView) convertView.findViewById(R.id.sdv_bg_img);
        Utils.setDraweeImage(sdv_bg_img, bean.images);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the young-mode recharge check returns true, the tap is dropped before any
                // event or analytics call.
                if(Utils.verifyYoungModeRecharge(mContext)){
                    return;
                }
                if (bean != null) {
                    String intent_rechargeid = "GET_RECHARGE_DIAMOND";
                    // The Intent is only an event object with action GET_RECHARGE_DIAMOND and the
                    // bean under "intent_bean". It is posted to EventBus, not started, so a
                    // subscriber must match on that action. An analytics event labelled with the
                    // diamond text follows.
                    Intent intent = new Intent(intent_rechargeid);
                    intent.putExtra("intent_bean", bean);
                    EventBus.getDefault().post(intent);
                    UMengHelper.getInstance().onEventStoreClick(mActivity.getString(R.string.recharge_diamond, bean.diamonds), v);
                }
            }
        });
    }


}
