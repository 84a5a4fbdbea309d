/*
 * Presents a bottom sheet offering three fixed cash-out amounts (10, 50 and 100) and greys out
 * each amount the balance cannot cover. The dialog is created only through Builder, which sets the
 * listener, marks the initial choice, then applies the balance, and finally shows it. Tapping an
 * enabled amount reports it to the listener, highlights it and dismisses the dialog, while the
 * close icon only dismisses. ButterKnife.bind in the constructor fills the view fields, so they
 * are usable from then on.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.BaseAppCompatDialog;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.utils.Utils;

/**
 * 提现至支付宝弹窗
 */
public class TakeCashToAliPayDialog extends BaseAppCompatDialog {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    /**
     * Overlay views that are made visible over each amount the balance cannot reach.
     */
    @BindView(R.id.view_select_10)
    View viewSelect10;
    @BindView(R.id.view_select_50)
    View viewSelect50;
    @BindView(R.id.view_select_100)
    View viewSelect100;
    @BindView(R.id.tv_cash10)
    TextView tvCash10;
    @BindView(R.id.tv_cash50)
    TextView tvCash50;
    @BindView(R.id.tv_cash100)
    TextView tvCash100;
    /**
     * Shadows that are hidden whenever their amount is disabled.
     */
    @BindView(R.id.shadow_cash10)
    View shadowCash10;
    @BindView(R.id.shadow_cash50)
    View shadowCash50;
    @BindView(R.id.shadow_cash100)
    View shadowCash100;
    /**
     * Stays 0 until setRemainCash runs. setSelectView uses it to decide which amounts get their
     * plain background back.
     */
    private double remainCash; // 账户余额

    private SelectCashListener clickListener;

    /**
     * The three amounts offered, which are also the thresholds the balance is compared against.
     */
    private final double TAKE_CASH_LIMIT_1 = 10;

    private final double TAKE_CASH_LIMIT_2 = 50;

    private final double TAKE_CASH_LIMIT_3 = 100;

    private final BaseActivity mContext;


    /**
     * Private, so only Builder creates the dialog. The context must be a BaseActivity, or the cast
     * throws.
     */
    private TakeCashToAliPayDialog(Context context) {
        super(context, R.style.DialogTheme);
        mContext = (BaseActivity) context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_take_cash_to_ali_pay, null);
        setContentView(contentView);
        // Binds the annotated fields and onClick to views in contentView. The setText calls below
        // need these fields bound first.
        ButterKnife.bind(this, contentView);
        setCancelable(true);
        Window w = getWindow();
        if (w != null) {
            // Anchors the window at the bottom, full width and content height, with no decor
            // padding and a transparent background.
            w.setGravity(Gravity.BOTTOM);
            w.getDecorView().setPadding(0, 0, 0, 0);
            w.setBackgroundDrawableResource(R.color.colorTransparent);
            WindowManager.LayoutParams params = w.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.windowAnimations = R.style.DialogAnimation;
            w.setAttributes(params);
        }
        // 初始化默认显示的值
        tvCash10.setText(mContext.getString(R.string.extension_select_cash, Utils.getMoneyStyle2(TAKE_CASH_LIMIT_1)));
        tvCash50.setText(mContext.getString(R.string.extension_select_cash, Utils.getMoneyStyle2(TAKE_CASH_LIMIT_2)));
        tvCash100.setText(mContext.getString(R.string.extension_select_cash, Utils.getMoneyStyle2(TAKE_CASH_LIMIT_3)));
    }


    @OnClick({R.id.iv_close, R.id.tv_cash10, R.id.tv_cash50, R.id.tv_cash100})
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_close) {
            TakeCashToAliPayDialog.this.dismiss();
        } else if (R.id.tv_cash10 == viewId) {
            if (clickListener != null) {
                clickListener.onSelectCash(v, TAKE_CASH_LIMIT_1);
            }
            setSelectView(tvCash10);
            TakeCashToAliPayDialog.this.dismiss();
        } else if (R.id.tv_cash50 == viewId) {
            if (clickListener != null) {
                clickListener.onSelectCash(v, TAKE_CASH_LIMIT_2);
            }
            setSelectView(tvCash50);
            TakeCashToAliPayDialog.this.dismiss();
        } else if (R.id.tv_cash100 == viewId) {
            if (clickListener != null) {
                clickListener.onSelectCash(v, TAKE_CASH_LIMIT_3);
            }
            setSelectView(tvCash100);
            TakeCashToAliPayDialog.this.dismiss();
        }
    }

    /**
     * 选中提现提现
     */
    public interface SelectCashListener {
        void onSelectCash(View view, double num);
    }

    /**
     * Private and reached through Builder.setOnSelectCashListener. With a null listener,
     * selections are simply not reported.
     */
    private void setOnSelectCashListener(SelectCashListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Restores the plain background only on amounts the balance covers, leaving disabled ones
     * transparent, then highlights selView. Example: with a balance of 60, tapping 50 resets 10
     * and 50, leaves 100 transparent, and marks 50.
     */
    private void setSelectView(View selView) {
        if (remainCash >= TAKE_CASH_LIMIT_1) {
            tvCash10.setBackgroundResource(R.drawable.shape_radius4dp_ff_ffffff);
        }
        if (remainCash >= TAKE_CASH_LIMIT_2) {
            tvCash50.setBackgroundResource(R.drawable.shape_radius4dp_ff_ffffff);
        }
        if (remainCash >= TAKE_CASH_LIMIT_3) {
            tvCash100.setBackgroundResource(R.drawable.shape_radius4dp_ff_ffffff);
        }
        selView.setBackgroundResource(R.drawable.shape_extension_select_money_bg);
    }

    /**
     * Resets all three backgrounds, then highlights the one matching num. A num of 0 counts as 10,
     * and any other unmatched value highlights none. The comparison is exact equality on doubles.
     */
    private void setInitSelectCash(double num) {
        tvCash10.setBackgroundResource(R.drawable.shape_radius4dp_ff_ffffff);
        tvCash50.setBackgroundResource(R.drawable.shape_radius4dp_ff_ffffff);
        tvCash100.setBackgroundResource(R.drawable.shape_radius4dp_ff_ffffff);
        if (num == 0 || num == TAKE_CASH_LIMIT_1) {
            tvCash10.setBackgroundResource(R.drawable.shape_extension_select_money_bg);
        } else if (num == TAKE_CASH_LIMIT_2) {
            tvCash50.setBackgroundResource(R.drawable.shape_extension_select_money_bg);
        } else if (num == TAKE_CASH_LIMIT_3) {
            tvCash100.setBackgroundResource(R.drawable.shape_extension_select_money_bg);
        }
    }

    /**
     * Each amount above the balance is disabled, greyed, covered by its overlay, and stripped of
     * its background and shadow. Example: a balance of 30 disables 50 and 100 and leaves 10
     * active. Nothing here re-enables an amount.
     */
    private void setRemainCash(double remainCash) {
        this.remainCash = remainCash;
        if (remainCash < TAKE_CASH_LIMIT_1) {
            viewSelect10.setVisibility(View.VISIBLE);
            tvCash10.setEnabled(false);
            tvCash10.setTextColor(mContext.getResources().getColor(R.color.colorBlackB6));
            tvCash10.setBackgroundResource(R.color.colorTransparent);
            shadowCash10.setVisibility(View.GONE);
        }
        if (remainCash < TAKE_CASH_LIMIT_2) {
            viewSelect50.setVisibility(View.VISIBLE);
            tvCash50.setEnabled(false);
            tvCash50.setTextColor(mContext.getResources().getColor(R.color.colorBlackB6));
            tvCash50.setBackgroundResource(R.color.colorTransparent);
            shadowCash50.setVisibility(View.GONE);
        }
        if (remainCash < TAKE_CASH_LIMIT_3) {
            viewSelect100.setVisibility(View.VISIBLE);
            tvCash100.setEnabled(false);
            tvCash100.setTextColor(mContext.getResources().getColor(R.color.colorBlackB6));
            tvCash100.setBackgroundResource(R.color.colorTransparent);
            shadowCash100.setVisibility(View.GONE);
        }
    }

    public static class Builder {
        private TakeCashToAliPayDialog dialog;

        public Builder(Context context) {
            dialog = new TakeCashToAliPayDialog(context);
        }

        public Builder setOnSelectCashListener(SelectCashListener clickListener) {
            dialog.setOnSelectCashListener(clickListener);
            return this;
        }

        /**
         * The order matters: the initial highlight is set first, so disabling afterwards clears
         * the background of an unaffordable initial choice. For example, initial 100 with balance
         * 40 ends with no amount highlighted.
         */
        public Builder setRemainCash(double initSelectCash, double remainCash) {
            dialog.setInitSelectCash(initSelectCash);
            dialog.setRemainCash(remainCash);
            return this;
        }

        /**
         * The Builder holds a single dialog, so every call shows that same instance.
         */
        public Builder show() {
            dialog.show();
            return this;
        }
    }

}
