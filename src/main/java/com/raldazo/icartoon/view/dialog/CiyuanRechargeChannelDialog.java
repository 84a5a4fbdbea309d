/*
 * Shows a bottom-anchored dialog where the user picks a payment channel for a recharge. The
 * constructor inflates the layout, fills the @BindView fields, styles the window, and hides
 * channel rows whose Constants flag is 0. Tapping a channel row dismisses the dialog, builds a
 * PayCateialogBean holding a type code, label and icon, and passes it with the stored
 * dimensionBean to the listener set through setOnCiyuanChannelClickListener. Closing through the X
 * button or by cancelling also finishes the host activity when isNeedFinish is true, and the
 * Builder always sets it to true.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.BaseAppCompatDialog;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.model.PayCateialogBean;
import com.raldazo.icartoon.model.RechargeKindDimensionBean;
import com.raldazo.icartoon.ui.WebActivity;

public class CiyuanRechargeChannelDialog extends BaseAppCompatDialog {

    /**
     * Holds the context cast to BaseActivity, so the constructor throws ClassCastException for any
     * other Context. It supplies strings, the finish calls, and the isFinishing checks in show and
     * dismiss.
     */
    private final BaseActivity mContext;
    /**
     * When true, closing through the X button or cancelling also finishes the host activity.
     */
    private boolean isNeedFinish;

    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.rl_weixin)
    RelativeLayout rlWeixin;
    @BindView(R.id.rl_zhifub)
    RelativeLayout rlZhifub;
    @BindView(R.id.rl_qq)
    RelativeLayout rlQq;

    @BindView(R.id.rl_paypal)
    RelativeLayout rlPaypal;

    @BindView(R.id.tv_recharge_ciyuan)
    TextView tvRechargeCiyuan;
    @BindView(R.id.tv_need_money)
    TextView tvNeedMoney;

    /**
     * Handed back unchanged to the listener. It stays null if only the one-argument listener
     * setter is used.
     */
    private RechargeKindDimensionBean dimensionBean;
    private CiyuanChannelClickListener clickListener;

    public interface CiyuanChannelClickListener {
        void onChannelClick(View view, RechargeKindDimensionBean dimensionBean, PayCateialogBean payCateialogBean);
    }

    public CiyuanRechargeChannelDialog(Context context, boolean isNeedFinish) {
        super(context);
        this.mContext = (BaseActivity) context;
        this.isNeedFinish = isNeedFinish;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ciyuan_recharge_channel, null);
        setContentView(view);
        // Binding must follow setContentView with the same inflated view, so the fields are filled
        // before initPayChannel reads them.
        ButterKnife.bind(this,view);

        // Anchors the window to the bottom at full width and content height with a transparent
        // background. The decor padding is zeroed so the sheet reaches the screen edges.
        Window window=getWindow();
        if(window!=null) {
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0,0,0,0);
            window.setBackgroundDrawableResource(R.color.colorTransparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width=WindowManager.LayoutParams.MATCH_PARENT;
            lp.height=WindowManager.LayoutParams.WRAP_CONTENT;
            lp.windowAnimations=R.style.DialogAnimation;
            window.setAttributes(lp);
        }
        setCancelable(true);
        // The back key or an outside tap arrives here rather than in onClick, so the
        // finish-on-close rule is repeated.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (CiyuanRechargeChannelDialog.this.isNeedFinish){
                    mContext.finish();
                }
            }
        });

        initPayChannel();
    }

    /**
     * Any flag value other than 0 leaves its row as laid out. The flags are read only once, at
     * construction, so later changes to Constants do not affect an open dialog.
     */
    private void initPayChannel() {
        if (Constants.openWechatPay==0){
            rlWeixin.setVisibility(View.GONE);
        }
        if (Constants.openAliPay==0){
            rlZhifub.setVisibility(View.GONE);
        }
        if (Constants.openQQPay==0){
            rlQq.setVisibility(View.GONE);
        }
        if (Constants.openPayPal == 0) {
            rlPaypal.setVisibility(View.GONE);
        }
    }

    /**
     * ll_user_agreement has no field but still routes its clicks here.
     */
    @OnClick({R.id.iv_close, R.id.rl_weixin, R.id.rl_zhifub, R.id.rl_qq,R.id.rl_paypal, R.id.ll_user_agreement})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            // Dismiss runs before finish because the dismiss override does nothing once the host
            // is finishing.
            dismiss();
            if (isNeedFinish){
                mContext.finish();
            }
        } else if (id == R.id.rl_weixin
                || id == R.id.rl_zhifub
                || id == R.id.rl_qq
                || id == R.id.rl_paypal) {
            onClickChannel(view);
        } else if (id == R.id.ll_user_agreement) {
            // Opens the user agreement page and leaves this dialog open.
            WebActivity.startActivity(mContext, view, Constants.user_agreement, false, false, true);
        }
    }

    /**
     * Public, so any view can be passed in. A view id outside the four channel rows yields a bean
     * with none of its fields set here.
     */
    public void onClickChannel(View view){
        // The dialog closes before the listener runs, whether or not a listener is set.
        dismiss();
        PayCateialogBean payCateialogBean = new PayCateialogBean();
        int id = view.getId();
        if (id == R.id.rl_weixin) {
            payCateialogBean.mPayType = 2;
            payCateialogBean.mPayTypeName = getContext().getString(R.string.wei_xin);
            payCateialogBean.mPayTypeIcon=R.mipmap.icon_pay_weixin;
        } else if (id == R.id.rl_zhifub) {
            payCateialogBean.mPayType = 1;
            payCateialogBean.mPayTypeName = getContext().getString(R.string.ali_pay);
            payCateialogBean.mPayTypeIcon=R.mipmap.icon_pay_zhifub;
        } else if (id == R.id.rl_qq) {
            payCateialogBean.mPayType = 3;
            payCateialogBean.mPayTypeName = getContext().getString(R.string.QQ_wallet);
            payCateialogBean.mPayTypeIcon=R.mipmap.icon_pay_qq;
        } else if (id == R.id.rl_paypal) {
            payCateialogBean.mPayType = 4;
            // This label is a literal, whereas the other three come from string resources.
            payCateialogBean.mPayTypeName = "PayPal";
            payCateialogBean.mPayTypeIcon = R.mipmap.icon_pay_paypal;
        }

        // Without a listener, a channel tap only closes the dialog.
        if (clickListener != null){
            clickListener.onChannelClick(view, dimensionBean, payCateialogBean);
        }
    }

    /**
     * Both lines use fixed formats. For example, setCiyuan("100", "6") puts "100" into the
     * ciyuan_recharge_cy text and "6" into the ciyuan_recharge_money text.
     */
    public void setCiyuan(String ciyuan, String money){
        tvRechargeCiyuan.setText(mContext.getString(R.string.ciyuan_recharge_cy, ciyuan));
        tvNeedMoney.setText(mContext.getString(R.string.ciyuan_recharge_money, money));
    }

    /**
     * isECY chooses between the ciyuan_recharge_cy and ciyuan_recharge_zs formats for the first
     * line. The money line is the same in both cases.
     */
    public void setCiyuan(String ciyuan, String money, boolean isECY){
        if (isECY) {
            tvRechargeCiyuan.setText(mContext.getString(R.string.ciyuan_recharge_cy, ciyuan));
        } else {
            tvRechargeCiyuan.setText(mContext.getString(R.string.ciyuan_recharge_zs, ciyuan));
        }
        tvNeedMoney.setText(mContext.getString(R.string.ciyuan_recharge_money, money));
    }

    /**
     * Replaces both values together, so passing null clears either one.
     */
    public void setOnCiyuanChannelClickListener(RechargeKindDimensionBean dimensionBean,CiyuanChannelClickListener clickListener){
        this.dimensionBean = dimensionBean;
        this.clickListener = clickListener;
    }

    /**
     * Keeps whatever dimensionBean was stored earlier.
     */
    public void setOnCiyuanChannelClickListener(CiyuanChannelClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void show() {
        // Skips showing while the host activity is finishing.
        if (mContext!=null&&!mContext.isFinishing())
        super.show();
    }

    @Override
    public void dismiss() {
        // Requires the host to be alive and the dialog to be showing, so dismiss calls made after
        // finish has started are ignored.
        if (mContext!=null&&!mContext.isFinishing()&&isShowing())
        super.dismiss();
    }

    /**
     * Always builds with isNeedFinish set to true.
     */
    public static class Builder{

        private CiyuanRechargeChannelDialog dialog;

        public Builder(Activity context){
            dialog = new CiyuanRechargeChannelDialog(context, true);
        }

        public Builder setCiyuan(String ciyuan){
            // Passes the same string as both the amount and the money value.
            dialog.setCiyuan(ciyuan, ciyuan);
            return this;
        }

        public Builder setOnCiyuanChannelClickListener(RechargeKindDimensionBean dimensionBean, CiyuanChannelClickListener clickListener){
            dialog.setOnCiyuanChannelClickListener(dimensionBean, clickListener);
            return this;
        }

        public Builder show(){
            dialog.show();
            return this;
        }

    }
}
