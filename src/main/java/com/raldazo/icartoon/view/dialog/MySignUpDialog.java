/*
 * Shows what a successful sign-in earned: experience and coin amounts, an extra reward row from a
 * multiplier card, a make-up sign-in note, and a full-attendance gift. Each setter makes its own
 * rows visible only when it has data, so anything never set keeps its layout default. setCardTimes
 * must run before setExp and setCoin, because they read cardTimes when called. Most setters return
 * quietly when their views are not bound yet, and nothing is replayed later. The confirm button
 * dismisses the dialog.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.candialog.CanBaseDialog;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.MyNewSignBean;

import java.util.List;

/**
 * 我的签到成功弹框
 *
 */
public class MySignUpDialog extends CanBaseDialog {

    @BindView(R.id.tv_sign_success_exp)
    TextView tvSignSuccessExp;
    @BindView(R.id.iv_sign_success_card_exp)
    ImageView ivSignSuccessCardExp;
    @BindView(R.id.tv_sign_success_card_exp)
    TextView tvSignSuccessCardExp;
    @BindView(R.id.iv_sign_success_coin)
    ImageView ivSignSuccessCoin;
    @BindView(R.id.tv_sign_success_coin)
    TextView tvSignSuccessCoin;
    @BindView(R.id.iv_sign_success_card_coin)
    ImageView ivSignSuccessCardCoin;
    @BindView(R.id.tv_sign_success_card_coin)
    TextView tvSignSuccessCardCoin;
    @BindView(R.id.iv_sign_success_exp)
    ImageView ivSignSuccessExp;
    @BindView(R.id.tv_repair_sign)
    TextView tvRepairSign;
    @BindView(R.id.tv_card_title)
    TextView tvCardTitle;
    @BindView(R.id.icon_repair_sign_header)
    ImageView iconRepairSignHeader;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_sign_full_gift)
    TextView tvSignFullGift;
    @BindView(R.id.ll_sign_full_gift)
    LinearLayout llSignFullGift;

    public MySignUpDialog(Activity activity) {
        super(activity);
    }

    public void setType(CharSequence charSequence) {
        // If views are not bound yet, the text is dropped rather than stored for later.
        if (tvRepairSign == null) {
            return;
        }
        // Empty or null text leaves the row and header image at their layout defaults.
        if (!TextUtils.isEmpty(charSequence)) {
            tvRepairSign.setText(charSequence);
            tvRepairSign.setVisibility(View.VISIBLE);
            iconRepairSignHeader.setImageResource(R.mipmap.icon_repair_sign_header);
        }
    }

    @Override
    protected void onCrate() {
        setLeftRightMargin(0);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_my_sign_up, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // Tapping confirm only closes the dialog.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setExp(int exp) {
        // Zero or negative amounts show nothing, and the card row is skipped too.
        if (exp <= 0) {
            return;
        }
        if (tvSignSuccessExp != null && ivSignSuccessExp != null) {
            tvSignSuccessExp.setVisibility(View.VISIBLE);
            ivSignSuccessExp.setVisibility(View.VISIBLE);
            tvSignSuccessExp.setText(mContext.getString(R.string.sign_exp_treat_up, exp));
        }
        // The card rows need all three views bound; otherwise only the base amount was set.
        if (tvCardTitle == null || tvSignSuccessCardExp == null || ivSignSuccessCardExp == null) {
            return;
        }
        // The card line shows the extra reward, exp times (cardTimes − 1); e.g. cardTimes 3 with
        // exp 10 shows 20. Any value other than 2, 3 or 4, including the default 1, shows no card
        // row.
        switch (cardTimes) {
            case 2:
                tvCardTitle.setVisibility(View.VISIBLE);
                tvSignSuccessCardExp.setVisibility(View.VISIBLE);
                ivSignSuccessCardExp.setVisibility(View.VISIBLE);
                tvCardTitle.setText(mContext.getString(R.string.task_reward_double_card_title));
                tvSignSuccessCardExp.setText(mContext.getString(R.string.sign_exp_treat_up, exp * 1));
                break;
            case 3:
                tvCardTitle.setVisibility(View.VISIBLE);
                tvSignSuccessCardExp.setVisibility(View.VISIBLE);
                ivSignSuccessCardExp.setVisibility(View.VISIBLE);
                tvCardTitle.setText(mContext.getString(R.string.task_reward_triple_card_title));
                tvSignSuccessCardExp.setText(mContext.getString(R.string.sign_exp_treat_up, exp * 2));
                break;

            case 4:
                tvCardTitle.setVisibility(View.VISIBLE);
                tvSignSuccessCardExp.setVisibility(View.VISIBLE);
                ivSignSuccessCardExp.setVisibility(View.VISIBLE);
                tvCardTitle.setText(mContext.getString(R.string.task_reward_quadruple_card_title));
                tvSignSuccessCardExp.setText(mContext.getString(R.string.sign_exp_treat_up, exp * 3));
                break;
        }
    }

    public void setCoin(int coin) {

        // Non-positive coin shows nothing, the card row included.
        if (coin <= 0) {
            return;
        }
        if (tvSignSuccessCoin != null && ivSignSuccessCoin != null) {
            tvSignSuccessCoin.setVisibility(View.VISIBLE);
            ivSignSuccessCoin.setVisibility(View.VISIBLE);
            tvSignSuccessCoin.setText(mContext.getString(R.string.sign_coin_treat_up, coin));
        }

        if (tvCardTitle == null || tvSignSuccessCardCoin == null || ivSignSuccessCardCoin == null) {
            return;
        }
        // Same rule as for experience: coin 5 with cardTimes 4 shows 15 on the card line, and
        // values outside 2 to 4 show no card row.
        switch (cardTimes) {
            case 2:
                tvCardTitle.setVisibility(View.VISIBLE);
                tvSignSuccessCardCoin.setVisibility(View.VISIBLE);
                ivSignSuccessCardCoin.setVisibility(View.VISIBLE);
                tvCardTitle.setText(mContext.getString(R.string.task_reward_double_card_title));
                tvSignSuccessCardCoin.setText(mContext.getString(R.string.sign_coin_treat_up, coin * 1));
                break;
            case 3:
                tvCardTitle.setVisibility(View.VISIBLE);
                tvSignSuccessCardCoin.setVisibility(View.VISIBLE);
                ivSignSuccessCardCoin.setVisibility(View.VISIBLE);
                tvCardTitle.setText(mContext.getString(R.string.task_reward_triple_card_title));
                tvSignSuccessCardCoin.setText(mContext.getString(R.string.sign_coin_treat_up, coin * 2));
                break;

            case 4:
                tvCardTitle.setVisibility(View.VISIBLE);
                tvSignSuccessCardCoin.setVisibility(View.VISIBLE);
                ivSignSuccessCardCoin.setVisibility(View.VISIBLE);
                tvCardTitle.setText(mContext.getString(R.string.task_reward_quadruple_card_title));
                tvSignSuccessCardCoin.setText(mContext.getString(R.string.sign_coin_treat_up, coin * 3));
                break;
        }
    }

    /**
     * The default of 1 matches no case in the switches, so no card row appears until this is set
     * to 2, 3 or 4.
     */
    int cardTimes = 1;

    public void setCardTimes(int cardTimes) {
        this.cardTimes = cardTimes;
    }

    /**
     * Only the first gift in the list is shown. A null or empty list leaves the gift row hidden.
     */
    public void setGiftList(List<MyNewSignBean.GiftBean> gift) {
        if (gift == null || gift.isEmpty()) {
            return;
        }
        MyNewSignBean.GiftBean giftBean = gift.get(0);
        // Number, unit name and name are joined with nothing between them.
        String str = giftBean.number + giftBean.unit_name + giftBean.name;
        // Unlike the other setters, there is no null check here, so this needs the views bound.
        llSignFullGift.setVisibility(View.VISIBLE);
        tvSignFullGift.setText(mContext.getString(R.string.sign_full_gift, str));
    }
}
