/*
 * Shows a bottom sheet for buying a skin: cover, name, size, price and the user's ecy coin
 * balance, with either a buy or a recharge button depending on whether the balance covers the
 * price. Data is stored by setData and drawn only by initView, which Builder.show calls right
 * after showing. The buy button calls the listener and dismisses; recharge opens the recharge page
 * for a non-device account, otherwise the login page. show and dismiss do nothing once the
 * activity is finishing.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.log.util.LogUtil;
import com.canyinghao.candialog.BaseAppCompatDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.SkinDetailsBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.mine.CiyuanRechargeActivity;
import com.raldazo.icartoon.ui.mine.LoginAccountActivity;
import com.raldazo.icartoon.utils.Utils;

public class BuySkinDialog extends BaseAppCompatDialog {
    private final Activity mContext;
    private SkinDetailsBean skinBean;
    private OnClickBuySkinListener mOnClickBuySkinListener;

    @BindView(R.id.sdv_bg_img)
    SimpleDraweeView sdvBgImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mega)
    TextView tvMega;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_left_money)
    TextView tvLeftMoney;
    @BindView(R.id.tv_buy)
    TextView tvBuy;

    @BindView(R.id.tv_recharge)
    TextView tvRecharge;


    /**
     * The window sits at the bottom, spans the full width, wraps its height and uses
     * DialogAnimation.
     */
    public BuySkinDialog(Activity context) {
        super(context);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_buy_skin, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawableResource(R.color.colorTransparent);
            WindowManager.LayoutParams attr = window.getAttributes();
            attr.width = WindowManager.LayoutParams.MATCH_PARENT;
            attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attr.windowAnimations = R.style.DialogAnimation;
            window.setAttributes(attr);
        }
    }

    public void setData(SkinDetailsBean skinBean) {
        this.skinBean = skinBean;
    }

    /**
     * 初始化视图
     */
    public void initView() {
        // Without data nothing is drawn, and the views keep their layout defaults.
        if (skinBean == null) {
            return;
        }
        Utils.setDraweeImage(sdvBgImg, skinBean.cover);
        tvName.setText(skinBean.name);
        long size = 0;
        if (skinBean.detail != null) {
            try {
                // A missing or non-numeric theme_size is caught and logged, and the size stays 0.
                size = Long.valueOf(skinBean.detail.theme_size);
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }
        tvMega.setText(mContext.getString(R.string.skin_size, Utils.formatKBSize(size)));
        tvMoney.setText(mContext.getString(R.string.skin_price, skinBean.price));
        UserBean userBean = App.getInstance().getUserBean();
        // With no user the balance shown and compared is "0".
        String leftMoney = "0";
        if (userBean != null) {
            leftMoney = userBean.ecy_coin;
        }
        tvLeftMoney.setText(mContext.getString(R.string.buy_skin_left_money, leftMoney));
        // A balance equal to the price counts as enough, so only the buy button shows.
        if (Utils.parseDouble(leftMoney) >= Utils.parseDouble(skinBean.price)) {
            tvBuy.setVisibility(View.VISIBLE);
            tvRecharge.setVisibility(View.GONE);
        } else {
            tvBuy.setVisibility(View.GONE);
            tvRecharge.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_buy, R.id.tv_recharge, R.id.iv_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_buy:
                if(mOnClickBuySkinListener != null){
                    mOnClickBuySkinListener.onClickBuySkin();
                }
                dismiss();
                break;
            case R.id.tv_recharge:
                UserBean userBean = App.getInstance().getUserBean();
                // Only a non-null user whose type is not "device" goes to recharge.
                if (userBean != null && !"device".equalsIgnoreCase(userBean.type)) {
                    CiyuanRechargeActivity.startActivity(mContext);
                } else {
                    LoginAccountActivity.startActivity(mContext); //未登录或设备登录时跳转到登录页面
                }
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        if (mContext == null || mContext.isFinishing()) {
            return;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        // Also skips when not showing, so a second dismiss does nothing.
        if (mContext == null || mContext.isFinishing() || !isShowing()) {
            return;
        }
        super.dismiss();
    }

    public void setOnClickBuySkinListener(OnClickBuySkinListener listener) {
        this.mOnClickBuySkinListener = listener;
    }

    public interface OnClickBuySkinListener {
        void onClickBuySkin();
    }

    /**
     * Each Builder wraps one dialog created in its constructor, and every setter returns the
     * builder for chaining.
     */
    public static class Builder {
        private BuySkinDialog dialog;

        public Builder(Activity context) {
            dialog = new BuySkinDialog(context);
        }

        public Builder setData(SkinDetailsBean bean) {
            dialog.setData(bean);
            return this;
        }

        public Builder setOnClickBuySkinListener(OnClickBuySkinListener l) {
            dialog.setOnClickBuySkinListener(l);
            return this;
        }

        public Builder show() {
            dialog.show();
            // initView runs after show, so each show rereads the current balance; it runs even if
            // show returned early.
            dialog.initView();
            return this;
        }

        public Builder dismiss() {
            dialog.dismiss();
            return this;
        }

    }
}
