/*
 * Bottom-sheet dialog for choosing one of up to four payment methods. It shows the price and an
 * optional diamond count, and passes the confirm tap to the caller. The constructor inflates and
 * binds the layout, styles the window and hides each method whose Constants flag is 0. It then
 * installs the row listeners and simulates a click on the first enabled method, in the order
 * WeChat, QQ, Alipay, PayPal, to preselect it. The caller sets the price with setTotalPrice,
 * registers setPayListener and reads getPayType inside that listener to learn which method is
 * checked.
 */
package com.raldazo.novel.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.candialog.BaseAppCompatDialog;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.constant.Constants;

public class NovelPayCateialog extends BaseAppCompatDialog {

    @BindView(R.id.iv_select_weix_pay)
    AppCompatCheckBox mIvSelectWeixPay;
    @BindView(R.id.iv_select_qq_pay)
    AppCompatCheckBox mIvSelectQqPay;
    @BindView(R.id.iv_selector_ali_pay)
    AppCompatCheckBox mIvSelectorAliPay;
    @BindView(R.id.iv_select_paypal)
    AppCompatCheckBox mIvSelectPaypal;
    @BindView(R.id.tv_diamond_number)
    TextView mTvDiamondNumber;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_pay_now)
    TextView mTvPayNow;
    @BindView(R.id.tv_money)
    TextView mTvMoney;

    @BindView(R.id.rl_ali_pay)
    RelativeLayout mRlAliPay;

    @BindView(R.id.rl_weixin_pay)
    RelativeLayout mRlWeiXinPay;

    @BindView(R.id.rl_qq_pay)
    RelativeLayout mRlQQPay;

    @BindView(R.id.rl_pay_pal)
    RelativeLayout mRlPayPal;


    // 1 = Alipay, 2 = WeChat, 3 = QQ, 4 = PayPal
    private int mPayType = 2;
    /**
     * The host activity, used to format strings and for the finishing check in show. The
     * constructor requires the context to be an Activity; otherwise the cast throws
     * ClassCastException.
     */
    private final Activity mActivity;

    public NovelPayCateialog(Context context) {
        super(context);

        mActivity = (Activity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.novel_dialog_pay, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        // Pins the window to the bottom edge at full width, with no padding and a transparent
        // background, animated by the DialogAnimation style.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawableResource(R.color.colorTransparent);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.windowAnimations = R.style.DialogAnimation;
            window.setAttributes(layoutParams);
        }

        setCancelDialog(mTvCancel);

        if (Constants.openWechatPay == 0) {
            mRlWeiXinPay.setVisibility(View.GONE);
        }
        if (Constants.openQQPay == 0) {
            mRlQQPay.setVisibility(View.GONE);

        }
        if (Constants.openAliPay == 0) {
            mRlAliPay.setVisibility(View.GONE);

        }
        if (Constants.openPayPal == 0) {
            mRlPayPal.setVisibility(View.GONE);

        }
        // The listeners must be in place before the performClick calls below, because performClick
        // only runs a listener that is already set. In the other order no box would be checked and
        // mPayType would stay 2.
        setPayType();
        // Preselects the first enabled method. For example, with WeChat off and QQ on, the QQ row
        // is clicked, its box is checked and mPayType becomes 3. If all four flags are 0, nothing
        // is clicked, no box is checked and mPayType keeps its initial 2.
        if (Constants.openWechatPay != 0) {
            mRlWeiXinPay.performClick();

        } else if (Constants.openQQPay != 0) {
            mRlQQPay.performClick();

        } else if (Constants.openAliPay != 0) {
            mRlAliPay.performClick();

        } else if (Constants.openPayPal != 0) {
            mRlPayPal.performClick();

        }
    }


    public void setTotalPrice(float totalPrice, int diamondNumber) {
        // The price is formatted with String.valueOf, so 6f shows as "6.0" inside the pay_money
        // string.
        mTvMoney.setText(mActivity.getString(R.string.pay_money, String.valueOf(totalPrice)));
        // A diamond count of 0 hides the line entirely; any other value, negatives included, is
        // shown.
        if (diamondNumber == 0) {
            mTvDiamondNumber.setVisibility(View.GONE);
        } else {
            mTvDiamondNumber.setVisibility(View.VISIBLE);
            mTvDiamondNumber.setText(mActivity.getString(R.string.diamond_number, diamondNumber));
        }
    }

    public void setPayListener(View.OnClickListener listener) {
        // Only the pay-now button is wired. This click does not dismiss the dialog, so the
        // listener must call dismiss itself if the dialog should close.
        mTvPayNow.setOnClickListener(listener);
    }

    public int getPayType() {
        return mPayType;
    }

    /**
     * Each row listener checks only its own box and clears the other three, which keeps exactly
     * one box checked and mPayType matching it.
     */
    private void setPayType() {
        mRlAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIvSelectWeixPay.setChecked(false);
                mIvSelectQqPay.setChecked(false);
                mIvSelectorAliPay.setChecked(true);
                mIvSelectPaypal.setChecked(false);
                mPayType = 1;
            }
        });

        mRlWeiXinPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIvSelectQqPay.setChecked(false);
                mIvSelectorAliPay.setChecked(false);
                mIvSelectWeixPay.setChecked(true);
                mIvSelectPaypal.setChecked(false);
                mPayType = 2;
            }
        });

        mRlQQPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIvSelectorAliPay.setChecked(false);
                mIvSelectWeixPay.setChecked(false);
                mIvSelectQqPay.setChecked(true);
                mIvSelectPaypal.setChecked(false);
                mPayType = 3;
            }
        });

        mRlPayPal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIvSelectorAliPay.setChecked(false);
                mIvSelectWeixPay.setChecked(false);
                mIvSelectQqPay.setChecked(false);
                mIvSelectPaypal.setChecked(true);
                mPayType = 4;
            }
        });
    }

    private void setCancelDialog(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // Skips showing when the host activity is finishing, because adding a window for a
        // finishing activity can fail with a bad window token.
        if (mActivity != null && !mActivity.isFinishing()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        // Does nothing when the dialog is not showing, so repeated calls are harmless.
        if (isShowing()) {
            super.dismiss();
        }
    }
}
