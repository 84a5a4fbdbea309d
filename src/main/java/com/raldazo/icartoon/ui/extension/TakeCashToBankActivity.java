/*
 * Marked deprecated. Shows a bank card withdrawal screen with two actions: the card view opens a
 * bank card picker, and the apply view shows a fixed notice dialog. No request is sent, and the
 * only state kept is the two cached dialogs.
 */
package com.raldazo.icartoon.ui.extension;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.model.BankCardBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.dialog.SelectBankCardDialog;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

/**
 * 提现到银行卡
 */
@Deprecated
public class TakeCashToBankActivity extends SwipeBackActivity {

    @BindView(R.id.my_tool_bar)
    MyToolBar myToolBar;
    @BindView(R.id.tv_bank_card)
    TextView  tvBankCard;
    @BindView(R.id.tv_apply)
    TextView  tvApply;

    /**
     * Both dialogs are built on first use and reused on later taps, so their text and listeners
     * stay as set at that first build.
     */
    private SelectBankCardDialog selectBankCardDialog;
    private CustomDialog         applySuccessDialog;

    /**
     * Takes no extras, unlike the Alipay screen, which needs a detail bean.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, TakeCashToBankActivity.class);
        Utils.startActivity(null, context, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tack_cash_to_bank);
        ButterKnife.bind(this);
        myToolBar.setTextCenter(R.string.extension_take_cash_to_bank);
    }

    /**
     * Utils.noMultiClick is applied before the view id decides which dialog to show.
     */
    @OnClick({R.id.tv_bank_card, R.id.tv_apply})
    public void onClickButterKnife(View view) {
        Utils.noMultiClick(view);
        int i = view.getId();
        if (R.id.tv_bank_card == i) {
            showSelectBankCardDialog();
        } else if (R.id.tv_apply == i) {
            showApplySuccessDialog();
        }
    }

    /**
     * 申请提交提示
     */
    private void showApplySuccessDialog() {
        // The notice pairs a main message with a lighter sub-message, and its single button only
        // dismisses it.
        if (applySuccessDialog == null) {
            applySuccessDialog = new CustomDialog.Builder(context)
                    .setMessage(getString(R.string.extension_apply_dialog_tips))
                    .setMessageTextColor(getResources().getColor(R.color.colorBlack3))
                    .setSubMessage(getString(R.string.extension_apply_dialog_tips3))
                    .setMessageSubTextColor(getResources().getColor(R.color.colorBlack9))
                    .setSingleButton(getString(R.string.dialog_custom_buy_yes), true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog cambase, int which, CharSequence text, boolean[] isChecks) {
                            cambase.dismiss();
                        }
                    })
                    .setCancelable(true)
                    .create();
        }
        applySuccessDialog.show();
    }

    //选择银行卡
    private void showSelectBankCardDialog() {
        // The picker is created once with its card listener and shown again on each later tap.
        if (selectBankCardDialog == null) {
            selectBankCardDialog = new SelectBankCardDialog.Builder(context)
                    .setOnSelectBankCrdListener(new SelectBankCardDialog.SelectBankCardListener() {
                        @Override
                        public void onSelectBankCard(View view, BankCardBean bean) {
                        }
                    })
                    .create();
        }
        selectBankCardDialog.show();
    }
}
