/*
 * Builds a sign-in make-up dialog that shows the user's gold count and two make-up options, one
 * for card VIPs and one paid in gold. setData reads the current user into userBean and sets both
 * labels. onClick applies the same tests to that userBean, so the action always matches the label
 * shown. An eligible choice reports 2 or 3 to the listener and closes the dialog, while an
 * ineligible one opens another screen through Utils. The dialog listens on EventBus while attached
 * to a window and re-runs setData after a gold recharge or a login.
 */
package com.raldazo.icartoon2.view;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.CanBaseDialog;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon2.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 签到补签弹筐
 */
public class KMHResignDialog extends CanBaseDialog {
    @BindView(R.id.tv_my_coin)
    TextView tvMyCoin;
    @BindView(R.id.tv_resign_vip)
    TextView tvResignVip;
    @BindView(R.id.tv_resign_pay)
    TextView tvResignPay;


    /**
     * Snapshot of the user taken by setData. onClick decides on this copy, so it can lag the App's
     * user until a bus event or a re-attach refreshes it.
     */
    private UserBean userBean;
    /**
     * Optional. When it is null, an eligible choice still closes the dialog but reports nothing.
     */
    private OnSignListener onSignListener;

    public KMHResignDialog(Activity activity) {
        super(activity);
    }


    @Override
    protected void onCrate() {
        setLeftRightMargin(0);
        View view = LayoutInflater.from(mContext).inflate(R.layout.kmh_dialog_resign, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // Registers before setData, so a recharge or login event arriving while the dialog is open
        // can refresh the labels.
        EventBus.getDefault().register(this);
        setData();
    }
    private void setData() {
        userBean = App.getInstance().getUserBean();
        // With no user there is nothing to show, so the dialog closes itself.
        if (userBean == null) {
            dismiss();
            return;
        }
        tvMyCoin.setText(String.valueOf(userBean.goldnum));
        // Only a value of exactly 1 counts as a card VIP; any other value shows the prompt to open
        // VIP.
        if (userBean.is_card_vip == 1) {
            tvResignVip.setText(R.string.kmh_resign_vip);
        } else {
            tvResignVip.setText(R.string.kmh_resign_vip_open);
        }
        // The gold make-up costs 99. With goldnum 120 the label is the pay text; with 50 it
        // becomes the go-recharge text, and the click opens recharge instead.
        if (userBean.goldnum >= 99) {
            // The resource string is parsed as HTML, so markup inside it is rendered rather than
            // shown literally.
            tvResignPay.setText(Html.fromHtml(mContext.getString(R.string.kmh_resign_pay)));
        } else {
            tvResignPay.setText(R.string.kmh_resign_pay_go);
        }
    }


    @OnClick({R.id.tv_resign_vip, R.id.tv_resign_pay, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_resign_vip://vip补签
                if (userBean.is_card_vip == 1) {
                    if (onSignListener != null) {
                        onSignListener.onSign(2);
                    }
                    dismiss();
                } else {
                    // A non-VIP stays in the dialog and is sent to the card screen; the listener
                    // is not called.
                    Utils.jumpToCardDetail(mContext, 0, null, 4);
                }
                break;
            case R.id.tv_resign_pay://金币补签
                // Same 99 threshold as setData, so the label and the action agree.
                if (userBean.goldnum >= 99) {
                    if (onSignListener != null) {
                        onSignListener.onSign(3);
                    }
                    dismiss();
                } else {
                    Utils.startCiyuanCardActivity(mContext,null,2001,false);
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    /**
     * Delivered on the main thread because setData writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        // Intents without an action are ignored rather than compared.
        if (intent == null || intent.getAction() == null) {
            return;
        }
        // Either event can change the gold count or the VIP state, so the labels and userBean are
        // reloaded.
        if (intent.getAction().equals("RECHARGE_GOLD_SUCCESS") || intent.getAction().equals("ACTION_LOGIN")) {
            setData();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A showing after a close joins the bus again and reads the user it missed meanwhile.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            setData();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Closed by any path, or gone with its activity: the bus lets go of the dialog.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void setOnSignListener(OnSignListener onSignListener) {
        this.onSignListener = onSignListener;
    }

    public interface OnSignListener {
        void onSign(int state);//2.vip补签, 3.金币补签
    }
}
