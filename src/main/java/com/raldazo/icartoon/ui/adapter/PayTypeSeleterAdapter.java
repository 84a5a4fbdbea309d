/*
 * Lists payment options inside the pay type dialog, marking the row whose payType equals
 * currentPayType and greying the title of rows that are not usable. A row of type 9 with a nonzero
 * countTime shows a countdown view in place of its description text. Row taps are not handled
 * here: setItemListener registers rl_itme for child clicks so the host can react and then call
 * setCurrentPayType, which rebinds every row. A card upgrade link, shown only in one narrow case,
 * closes the dialog and opens the store.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.model.FreeReadBean;
import com.raldazo.icartoon.ui.mine.StoreActivity;
import com.raldazo.icartoon.ui.read.PayTypeSeleterDialog;
import com.raldazo.novel.view.FreeReadLimitTimeTextView;

public class PayTypeSeleterAdapter extends CanRVAdapter<FreeReadBean> {
    private int currentPayType;
    private BaseActivity mActivity;
    private PayTypeSeleterDialog payTypeSeleterDialog;

    public PayTypeSeleterAdapter(RecyclerView recyclerView, BaseActivity activity, int currentPayType, PayTypeSeleterDialog payTypeSeleterDialog) {
        super(recyclerView, R.layout.item_pay_type_seleter);
        this.currentPayType = currentPayType;
        this.mActivity = activity;
        this.payTypeSeleterDialog = payTypeSeleterDialog;
    }

    @Override
    protected void setView(CanHolderHelper holderHelper, final int position, final FreeReadBean bean) {
        ImageView ivSeleter = (ImageView) holderHelper.getView(R.id.iv_selecter);
        holderHelper.setImageResource(R.id.iv_icon, bean.iconId);
        holderHelper.setText(R.id.tv_title, bean.title);
        // Exactly the rows whose payType equals currentPayType get the selected icon; if several
        // rows share that type, all are marked.
        ivSeleter.setImageResource(currentPayType == bean.payType ? R.mipmap.pay_type_selecter : R.mipmap.pay_type_unselecter);


        holderHelper.setTextColor(R.id.tv_title, App.getInstance().getResources().getColor(bean.isAble ? R.color.themeBlack3 : R.color.themeBlackB6));
        // The countdown view is always set to the grey colour, whether or not the row is usable.
        FreeReadLimitTimeTextView tvDesTime = (FreeReadLimitTimeTextView) holderHelper.getView(R.id.tv_des_times);
        tvDesTime.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlackB6));
        TextView tvDes = (TextView) holderHelper.getView(R.id.tv_des);

        // 限时免费类型且有倒计时时显示倒计时
        if (bean.payType == 9 && (bean.countTime != 0)) {
            tvDesTime.setLimitFreeTimeTv(mActivity, bean);
            tvDesTime.setVisibility(View.VISIBLE);
            tvDes.setVisibility(View.GONE);
        } else {
            tvDes.setText(bean.des);
            tvDes.setVisibility(View.VISIBLE);
            tvDesTime.setVisibility(View.GONE);
            // A usable row of type 5, 6, 8 or 9 with ableNum of 999 or more shows the unlimited
            // text instead of des. For example, ableNum 1000 on type 5 shows unlimited, while 998
            // keeps des.
            if (bean.isAble && (bean.ableNum >= 999)) {
                if (bean.payType == 5 || bean.payType == 6 || bean.payType == 8 || bean.payType == 9) {
                    tvDes.setText(R.string.free_pay_buy_num_infinite);
                }
            }
        }

        // The upgrade row appears only when payType is 1, state is 4, the row is not usable and
        // freeCardDays is at least 5; any one failing hides it. For example, freeCardDays 4 hides
        // it.
        if ((bean.payType != 1) || (bean.state != 4) || bean.isAble || bean.freeCardDays < 5) {
            holderHelper.setVisibility(R.id.ll_card_up, View.GONE);
        } else {
            holderHelper.setVisibility(R.id.ll_card_up, View.VISIBLE);
            holderHelper.getView(R.id.tv_card_up_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is closed before the store opens with code 1008, so it does not
                    // stay behind the store screen.
                    if (payTypeSeleterDialog != null) {
                        payTypeSeleterDialog.dismiss();
                    }
                    StoreActivity.startActivityDialog(mContext, 1008);
                }
            });
        }
    }

    /**
     * Updates the selection and rebinds every row so the old mark is cleared.
     */
    public void setCurrentPayType(int currentPayType) {
        this.currentPayType = currentPayType;
        notifyDataSetChanged();
    }

    @Override
    protected void setItemListener(CanHolderHelper holderHelper) {
        // Clicks on rl_itme go through the base adapter's child click mechanism and are not
        // handled in this class.
        holderHelper.setItemChildClickListener(R.id.rl_itme);
    }
}
