/*
 * Submits a cash withdrawal to an Alipay account, driven by a MyExtensionDetailBean read from the
 * launching Intent. initView shows a default amount and either echoes the last used payee (masked
 * and read-only) or asks for name, account and a repeated account. Tapping the amount opens a
 * picker dialog that writes into selectCash. Tapping apply checks the amount against remain_cash,
 * the input fields and the agreement box, then calls postTakeCash, which sends the request through
 * ExtensionLogicCenter. detailBean is the shared state: on success its balance and stored payee
 * are updated, the views refresh, an EventBus event is posted and a dialog closes the screen.
 */
package com.raldazo.icartoon.ui.extension;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.candialog.CanManagerDialog;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.MyExtensionDetailBean;
import com.raldazo.icartoon.model.TakeCashSuccessBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.extension.logic.ExtensionCallBack;
import com.raldazo.icartoon.ui.extension.logic.ExtensionLogicCenter;
import com.raldazo.icartoon.ui.mine.UserFeedBackNewActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.dialog.TakeCashToAliPayDialog;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 提现到支付宝
 */
public class TakeCashToAliPayActivity extends SwipeBackActivity {

    @BindView(R.id.my_tool_bar)
    MyToolBar              myToolBar;
    @BindView(R.id.tv_select_cash)
    TextView               tvSelectCash;
    @BindView(R.id.tv_apply)
    TextView               tvApply;
    @BindView(R.id.tv_tips)
    TextView               tvTips;
    @BindView(R.id.et_name)
    EditText               etName;
    @BindView(R.id.et_account)
    EditText               etAccount;
    @BindView(R.id.et_account_sure)
    EditText               etAccountSure;
    @BindView(R.id.ll_account_sure)
    LinearLayout           llAccountSure;
    @BindView(R.id.view_account_sure)
    View                   vAccountSure;
    @BindView(R.id.cb_user_agreement)
    AppCompatCheckBox      cbUserAgreement;
    @BindView(R.id.tv_privacy)
    TextView               tvPrivacy;

    /**
     * Amount chosen for withdrawal. initSelectCash sets it to 10 or 0, and the picker dialog
     * replaces it; any value under 10 is rejected on apply.
     */
    private double               selectCash;
    /**
     * Balance and last used payee taken from the Intent. It is never null after initView, because
     * a blank bean replaces a missing extra.
     */
    private MyExtensionDetailBean detailBean;
    /**
     * Created at the end of initView and used only by postTakeCash.
     */
    private ExtensionLogicCenter mExtensionLogicCenter;
    /**
     * The three strings below are filled on apply, either from detailBean for a bound account or
     * from the input fields, and postTakeCash sends nameStr and accountStr.
     */
    private String nameStr;//姓名
    private String accountStr;//账号
    private String accountSureStr;//确认账号


    /**
     * The bean travels as a Serializable extra under the key intent_bean, which initView reads
     * back.
     */
    public static void startActivity(Context context, MyExtensionDetailBean detailBean) {
        Intent intent = new Intent(context, TakeCashToAliPayActivity.class);
        intent.putExtra("intent_bean", detailBean);
        Utils.startActivity(null, context, intent);
    }

    /**
     * Order matters: views must be bound before initSelectCash and initNameAccount write to them,
     * and detailBean must be non-null first because both read it.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_take_cash_to_ali_pay);
        ButterKnife.bind(this);
        detailBean = (MyExtensionDetailBean) getIntent().getSerializableExtra("intent_bean");
        if (detailBean == null) {
            detailBean = new MyExtensionDetailBean();
        }
        myToolBar.setTextCenter(R.string.extension_take_cash_to_ali_pay);
        initSelectCash();
        initNameAccount();
        initTips();
        initAgreement();
        mExtensionLogicCenter = new ExtensionLogicCenter(context);
    }

    /**
     * Both clickable views route here, and the view id picks the branch.
     */
    @OnClick({R.id.tv_select_cash, R.id.tv_apply})
    public void onClickButterKnife(View view) {
        Utils.noMultiClick(view);
        int i = view.getId();
        if (R.id.tv_select_cash == i) {
            // The picker gets the current selection and remain_cash; its callback stores the new
            // amount and shows it formatted by Utils.getMoneyStyle2.
            new TakeCashToAliPayDialog.Builder(context).setOnSelectCashListener(new TakeCashToAliPayDialog.SelectCashListener() {
                @Override
                public void onSelectCash(View view, double selectCash) {
                    TakeCashToAliPayActivity.this.selectCash = selectCash;
                    tvSelectCash.setText(getString(R.string.extension_select_cash, Utils.getMoneyStyle2(selectCash)));
                }
            }).setRemainCash(selectCash, detailBean.remain_cash).show();
        } else if (R.id.tv_apply == i) {
            // Whichever input has focus has its keyboard hidden before any toast or dialog
            // appears.
            if (etName.hasFocus()) {
                hideKeyBoard(etName);
            }
            if (etAccount.hasFocus()) {
                hideKeyBoard(etAccount);
            }
            if (etAccountSure.hasFocus()) {
                hideKeyBoard(etAccountSure);
            }
            // Example: with remain_cash 25 and the default selectCash 10, both checks pass. With
            // remain_cash 5, initSelectCash has set selectCash to 0, so the first check fails.
            // Both failures show the same message.
            if (detailBean.remain_cash == 0 || selectCash < 10) {
                PhoneHelper.getInstance().show(getString(R.string.extension_exchange_fail));
            } else if (detailBean.remain_cash < selectCash) {
                PhoneHelper.getInstance().show(getString(R.string.extension_exchange_fail));
            } else {
                // A bound account skips the field checks and the second confirmation. It sends the
                // stored, unmasked name and account, not the masked text shown in etName.
                if (isBindAccount()) {
                    // Returns early when the agreement box is unchecked; that dialog only informs
                    // the user.
                    if (showCheckAgreementDialog()) return;
                    nameStr = detailBean.last_dest_name;
                    accountStr = detailBean.last_dest_account;
                    postTakeCash();
                } else {
                    try {
                        nameStr = etName.getText().toString().trim();
                        accountStr = etAccount.getText().toString().trim();
                        accountSureStr = etAccountSure.getText().toString().trim();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Checks run in order and stop at the first failure: empty name, empty
                    // account, empty confirmation, then mismatch. The comparison is exact after
                    // trimming, so a difference in letter case counts as a mismatch.
                    if (TextUtils.isEmpty(nameStr)) {
                        PhoneHelper.getInstance().show(R.string.extension_take_cash_name_tips);
                    } else if (TextUtils.isEmpty(accountStr)) {
                        PhoneHelper.getInstance().show(R.string.extension_take_cash_account_tips);
                    } else if (TextUtils.isEmpty(accountSureStr)) {
                        PhoneHelper.getInstance().show(R.string.extension_take_cash_account_tips2);
                    } else if (!accountStr.equals(accountSureStr)) {
                        PhoneHelper.getInstance().show(R.string.extension_take_cash_account_tips3);
                    } else {
                        // For a new account the agreement check comes first. The request is then
                        // sent only when the confirmation button is pressed; cancelling the dialog
                        // sends nothing.
                        if (showCheckAgreementDialog()) return;
                        //二次确认
                        new CustomDialog.Builder(context)
                                .setMessage(getString(R.string.extension_ali_tips))
                                .setMessageTextColor(getResources().getColor(R.color.colorBlack3))
                                .setSingleButton(getString(R.string.dialog_custom_buy_yes), true, new CanDialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(CanBaseDialog cambase, int which, CharSequence text, boolean[] isChecks) {
                                        cambase.dismiss();
                                        postTakeCash();
                                    }
                                })
                                .setSingleBtnSmall()
                                .setCancelable(true)
                                .show();
                    }
                }
            }
        }
    }

    /**
     * 提示协议
     */
    private boolean showCheckAgreementDialog() {
        // Returns true after showing a notice dialog when the box is unchecked, so callers can
        // stop; false means they may proceed.
        if (!cbUserAgreement.isChecked()) {
            new CustomDialog.Builder(context)
                    .setMessage(getString(R.string.extension_ali_tips_agreement))
                    .setMessageTextColor(getResources().getColor(R.color.colorBlack3))
                    .setSingleButton(getString(R.string.dialog_custom_buy_yes), true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog cambase, int which, CharSequence text, boolean[] isChecks) {
                            cambase.dismiss();
                        }
                    })
                    .setSingleBtnSmall()
                    .setCancelable(true)
                    .show();
            return true;
        }
        return false;
    }

    /**
     * tips
     */
    private void initTips() {
        // The character range 19 to 26 is both coloured and made clickable, so the tips string
        // must be at least 26 characters long or setSpan throws.
        SpannableString ss = new SpannableString(getString(R.string.extension_take_cash_tips6));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan((Color.parseColor("#FC6976")));
        ss.setSpan(colorSpan, 19, 26, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The tap opens UserFeedBackNewActivity, and only when Constants.user_agreement is
                // non-empty.
                if (!TextUtils.isEmpty(Constants.user_agreement)) {
                    Intent intent = new Intent(context, UserFeedBackNewActivity.class);
                    Utils.startActivity(widget, context, intent);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Dropping the underline leaves the link as coloured text only.
                ds.setUnderlineText(false);
            }

        };
        ss.setSpan(clickableSpan, 19, 26, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps, and the highlight
        // colour tints the span while it is pressed.
        tvTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvTips.setHighlightColor(Color.parseColor("#36969696"));
        tvTips.setText(ss);
    }

    /**
     * 申请兑换
     */
    private void postTakeCash() {
        // The progress dialog is closed in both the success and failure callbacks.
        showProgressDialog(getString(R.string.msg_waiting));
        // The amount is sent as text, for example 10.0 becomes "10.0", together with the fixed
        // value "2", the account and the name.
        mExtensionLogicCenter.postTakeCash(new ExtensionCallBack<TakeCashSuccessBean>() {
            @Override
            public void onSuccess(TakeCashSuccessBean data) {
                // The local balance drops by the amount just sent, then initSelectCash recomputes
                // the default. For example, 25 minus 10 leaves 15, so 10 is preselected again; 15
                // minus 10 leaves 5, so 0 is shown.
                detailBean.remain_cash = detailBean.remain_cash - selectCash;
                initSelectCash();
                // A first-time payee becomes the stored one, so initNameAccount switches the form
                // to the masked, read-only layout.
                if (!isBindAccount()) {
                    detailBean.last_dest_name = nameStr;
                    detailBean.last_dest_account = accountStr;
                    initNameAccount();
                }
                cancelProgressDialog();
                // Other screens can listen on EventBus for an Intent carrying this action string.
                EventBus.getDefault().post(new Intent("ACTION_TACK_CASH_TO_Ali_SUCCESS"));
                CustomDialog customDialog = new CustomDialog.Builder(context)
                        .setMessage(getString(R.string.extension_ali_success_tips))
                        .setMessageTextColor(getResources().getColor(R.color.colorBlack3))
                        .setSingleButton(getString(R.string.dialog_custom_buy_yes), true, new CanDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(CanBaseDialog cambase, int which, CharSequence text, boolean[] isChecks) {
                                cambase.dismiss();
                                finish();
                            }
                        })
                        .setSingleBtnSmall()
                        .setCancelable(true)
                        .create();
                // Both the button and any other dismissal finish the activity, so the screen
                // closes however the dialog goes away.
                customDialog.setOnDismissListener(new CanDialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(CanManagerDialog manager) {
                        finish();
                    }
                });
                customDialog.show();
            }

            @Override
            public void onFailed(int code) {
                // On failure only the progress dialog closes. The balance and fields stay as they
                // were, so the user can try again.
                cancelProgressDialog();
            }
        }, String.valueOf(selectCash), String.valueOf(2), accountStr, nameStr);
    }


    /**
     * 初始化选择提现的金额
     */
    private void initSelectCash() {
        // 10 is the lowest amount accepted on apply, so it is the default whenever the balance
        // covers it. Otherwise 0 is shown, and the apply check rejects it.
        if (detailBean.remain_cash >= 10) {
            tvSelectCash.setText(getString(R.string.extension_select_cash, Utils.getMoneyStyle2(10.0)));
            selectCash = 10;
        } else {
            tvSelectCash.setText(getString(R.string.extension_select_cash, String.valueOf(0.0)));
            selectCash = 0;
        }
    }

    /**
     * 回显姓名支付宝账号
     */
    private void initNameAccount() {
        // A bound account shows the masked name and the account in disabled fields and hides the
        // confirmation row. Otherwise the confirmation row is shown and the fields are left as
        // they are.
        if (isBindAccount()) {
            tvApply.setText(getString(R.string.extension_take_cash_confirm));
            String strName = detailBean.last_dest_name;
            String maskNum = "*";
            //脱敏处理
            int length = strName.length();
            // All but the last character become asterisks, so ABCD shows as ***D and a
            // one-character name shows as a single asterisk. The pattern [\s\S] matches any
            // character, including whitespace.
            if (length > 1) {
                String start = strName.substring(0, length - 1);
                String end = strName.substring(length - 1);
                maskNum = start.replaceAll("[\\s\\S]", "*") + end;
            }
            etName.setText(maskNum);
            etName.setEnabled(false);
            etAccount.setText(detailBean.last_dest_account);
            etAccount.setEnabled(false);
            llAccountSure.setVisibility(View.GONE);
            vAccountSure.setVisibility(View.GONE);
        } else {
            tvApply.setText(getString(R.string.extension_bind_take_cash));
            llAccountSure.setVisibility(View.VISIBLE);
            vAccountSure.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 是否绑定了支付宝
     */
    private boolean isBindAccount() {
        // Bound means both a last name and a last account are non-empty; having one without the
        // other counts as unbound.
        return detailBean != null && !TextUtils.isEmpty(detailBean.last_dest_name) && !TextUtils.isEmpty(detailBean.last_dest_account);
    }

    /**
     * 支付宝交易规则协议
     */
    private void initAgreement() {
        // Two ranges get colour and links: 6 to 12 opens Constants.user_agreement, and 13 to the
        // end opens Constants.user_ysxy. Each opens in WebActivity and only when its constant is
        // non-empty, and the string must be at least 13 characters long.
        SpannableString ss = new SpannableString(getString(R.string.extension_ali_pay_deal));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan((Color.parseColor("#FC6976")));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan((Color.parseColor("#FC6976")));
        ss.setSpan(colorSpan, 6, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(colorSpan2, 13, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (!TextUtils.isEmpty(Constants.user_agreement)) {
                    WebActivity.startActivity(context, widget, Constants.user_agreement, false, false, true);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        ss.setSpan(clickableSpan, 6, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (!TextUtils.isEmpty(Constants.user_ysxy)) {
                    WebActivity.startActivity(context, widget, Constants.user_ysxy, false, false, true);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        ss.setSpan(clickableSpan2, 13, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // As in initTips, the movement method is what lets the two ClickableSpans react to taps.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacy.setHighlightColor(Color.parseColor("#36969696"));
        tvPrivacy.setText(ss);
    }
}
