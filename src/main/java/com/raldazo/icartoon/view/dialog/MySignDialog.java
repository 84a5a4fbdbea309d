/*
 * Shows the result of a sign-in as up to four reward rows: experience, gold, coin and VIP. A row
 * is hidden when its amount is zero. onCrate inflates one of two layouts, chosen by
 * PlatformBean.isIym(), binds the fields, and starts the success image's animation. The Builder
 * creates one dialog and forwards each setter to it at once. setVip must therefore come before
 * setExp, setGold and setCoin, because those read the VIP flag when they run. The setters also
 * dereference bound views without null checks, so they depend on onCrate having already run.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.candialog.CanBaseDialog;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.PlatformBean;

/**
 * 签到弹框
 */
public class MySignDialog extends CanBaseDialog {


    @BindView(R.id.ll_sign_success_exp)
    LinearLayout mLlSignSuccessExp;
    @BindView(R.id.tv_sign_success_exp)
    TextView mTvSignSuccessExp;
    @BindView(R.id.ll_sign_success_gold)
    LinearLayout mLlSignSuccessGold;
    @BindView(R.id.tv_sign_success_gold)
    TextView mTvSignSuccessGold;
    @BindView(R.id.ll_sign_success_coin)
    LinearLayout mLlSignSuccessCoin;
    @BindView(R.id.tv_sign_success_coin)
    TextView mTvSignSuccessCoin;
    @BindView(R.id.ll_sign_success_vip)
    LinearLayout mLlSignSuccessVip;
    @BindView(R.id.tv_sign_success_vip)
    TextView mTvSignSuccessVip;
    @BindView(R.id.parentPanel)
    LinearLayout mParentPanel;
    @BindView(R.id.tv_sign_type)
    TextView mTvSignType;
    @BindView(R.id.iv_sign_success)
    ImageView mIvSignSuccess;
    /**
     * Read only at call time by setExp, setGold and setCoin. Changing it later does not redo text
     * that is already set.
     */
    private boolean isVip = false;

    public MySignDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCrate() {
        setLeftRightMargin(0);
        int layoutId = R.layout.dialog_my_sign;
        // The iym layout must contain every bound id, since binding throws on any missing view.
        if (PlatformBean.isIym()) {
            layoutId = R.layout.dialog_my_sign_iym;
        }
        View view = LayoutInflater.from(mContext).inflate(layoutId, null);
        setContentView(view);
        // Binding has to follow inflation and setContentView, because the lookups search the
        // inflated view.
        ButterKnife.bind(this, view);
        showAnim();
    }

    /**
     * 展示动画
     */
    public void showAnim() {
        // The animation starts only when the image currently holds an AnimationDrawable; any other
        // drawable stays static.
        if (mIvSignSuccess.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) mIvSignSuccess.getDrawable()).start();
        }
    }

    public void setExp(int exp) {
        // Only zero hides the row, and the text below is set either way. A negative amount leaves
        // the row visible.
        if (exp == 0) {
            mLlSignSuccessExp.setVisibility(View.GONE);
        } else {
            mLlSignSuccessExp.setVisibility(View.VISIBLE);
        }
        // For VIP users the shown amount is doubled, e.g. exp 15 is formatted as 30 with the VIP
        // string. Html.fromHtml then renders any markup in the string resource.
        if (isVip) {
            mTvSignSuccessExp.setText(Html.fromHtml(mContext.getString(R.string.sign_exp_treat_vip, (exp * 2))));
        } else {
            mTvSignSuccessExp.setText(Html.fromHtml(mContext.getString(R.string.sign_exp_treat, exp)));
        }
    }

    public void setGold(int gold) {
        if (gold == 0) {
            mLlSignSuccessGold.setVisibility(View.GONE);
        } else {
            mLlSignSuccessGold.setVisibility(View.VISIBLE);
        }

        if (isVip) {
            mTvSignSuccessGold.setText(Html.fromHtml(mContext.getString(R.string.sign_gold_treat_vip, (gold * 2))));
        } else {
            mTvSignSuccessGold.setText(Html.fromHtml(mContext.getString(R.string.sign_gold_treat, gold)));
        }
    }

    public void setCoin(int coin) {
        if (coin == 0) {
            mLlSignSuccessCoin.setVisibility(View.GONE);
        } else {
            mLlSignSuccessCoin.setVisibility(View.VISIBLE);
        }

        if (isVip) {
            mTvSignSuccessCoin.setText(Html.fromHtml(mContext.getString(R.string.sign_coin_treat_vip, (coin * 2))));
        } else {
            mTvSignSuccessCoin.setText(Html.fromHtml(mContext.getString(R.string.sign_coin_treat, coin)));
        }
    }

    public void setVipNum(int vipNum) {
        if (vipNum == 0) {
            mLlSignSuccessVip.setVisibility(View.GONE);
        } else {
            mLlSignSuccessVip.setVisibility(View.VISIBLE);
        }
        // Unlike the other amounts, vipNum is never doubled and ignores isVip.
        mTvSignSuccessVip.setText(Html.fromHtml(mContext.getString(R.string.sign_vip_treat, vipNum)));

    }

    public void setType(CharSequence charSequence) {
        mTvSignType.setText(charSequence);
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }


    /**
     * Holds one dialog, created when the Builder is constructed. Each setter applies immediately
     * and returns the Builder for chaining.
     */
    public static class Builder {


        private MySignDialog mDialog;

        public Builder(Activity context) {
            mDialog = new MySignDialog(context);
        }

        public Builder setExp(int exp) {
            mDialog.setExp(exp);
            return this;
        }

        public Builder setGold(int gold) {
            mDialog.setGold(gold);
            return this;

        }

        public Builder setCoin(int coin) {
            mDialog.setCoin(coin);
            return this;
        }


        public Builder setVipNum(int vipNum) {

            mDialog.setVipNum(vipNum);

            return this;
        }

        public Builder setType(CharSequence charSequence) {
            mDialog.setType(charSequence);
            return this;
        }

        public Builder setVip(boolean vip) {
            mDialog.setVip(vip);
            return this;
        }

        /**
         * Returns the dialog without showing it.
         */
        public MySignDialog create() {


            return mDialog;
        }

        public MySignDialog show() {
            // Shows the dialog through the base class's showManager and returns the same instance.
            mDialog.showManager();
            return mDialog;

        }

    }
}
