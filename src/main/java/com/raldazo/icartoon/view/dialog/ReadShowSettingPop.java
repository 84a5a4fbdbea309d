/*
 * Builds a full-screen, centered, transparent dialog of reader picture settings whose controls are
 * enabled only for card VIP users. The constructor inflates, binds and styles everything at once,
 * so showPop only has to display it. Every way of closing it, including a tap on the background,
 * runs dismissPop, which writes false to the "2" show-more-set flag.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.candialog.BaseAppCompatDialog;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.read.ReadActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.other.PureSwitchView;

public class ReadShowSettingPop extends BaseAppCompatDialog {
    @BindView(R.id.ps_pic)
    PureSwitchView psPic;
    @BindView(R.id.rb_1)
    RadioButton rb1;
    @BindView(R.id.rb_2)
    RadioButton rb2;
    @BindView(R.id.rb_3)
    RadioButton rb3;
    /**
     * Holds the context cast to ReadActivity, so passing any other context throws
     * ClassCastException.
     */
    private ReadActivity mActivity;

    public ReadShowSettingPop(Context context, String isShowHand) {
        super(context, R.style.readDialog);
        mActivity = (ReadActivity)context;
        View view = View.inflate(context, R.layout.pop_read_show_setting, null);
        // Binds against the inflated view before it is attached, so the fields are ready for the
        // styling below.
        ButterKnife.bind(this, view);
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawableResource(R.color.colorTransparent);
            // Size, gravity and the fade animation are set on the window's attribute object, and
            // all of it is skipped when the window is null.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.windowAnimations = R.style.FadeInPopWin;
        }
        // A tap anywhere on the content closes the dialog, which in turn runs the dismiss
        // listener.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dismissPop();
            }
        });

        UserBean user = App.getInstance().getUserBean();
        // If the user is non-null and is_card_vip passes Utils.isVip, the three options are
        // enabled and white, and the switch shows the stored auto-picture value for isShowHand.
        // Otherwise the options are grayed and unclickable and the switch is forced off.
        if (user != null && Utils.isVip(user.is_card_vip)) {
            rb1.setEnabled(true);
            rb2.setEnabled(true);
            rb3.setEnabled(true);
            rb1.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
            rb2.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
            rb3.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
            rb1.setBackgroundResource(R.drawable.selector_radio_read_pic_switch);
            rb2.setBackgroundResource(R.drawable.selector_radio_read_pic_switch);
            rb3.setBackgroundResource(R.drawable.selector_radio_read_pic_switch);
            psPic.setEnabled(true);
            psPic.setOn(SetConfigBean.getPicAuto(context,isShowHand));
        } else {
            rb1.setEnabled(false);
            rb2.setEnabled(false);
            rb3.setEnabled(false);
            psPic.setEnabled(false);
            rb1.setClickable(false);
            rb2.setClickable(false);
            rb3.setClickable(false);
            rb1.setTextColor(getContext().getResources().getColor(R.color.colorBlack6));
            rb2.setTextColor(getContext().getResources().getColor(R.color.colorBlack6));
            rb3.setTextColor(getContext().getResources().getColor(R.color.colorBlack6));
            rb1.setBackgroundResource(R.drawable.selector_radio_read_pic_switch_gray);
            rb2.setBackgroundResource(R.drawable.selector_radio_read_pic_switch_gray);
            rb3.setBackgroundResource(R.drawable.selector_radio_read_pic_switch_gray);
            psPic.setOn(false);
        }
        // This runs for every user: the middle option is always checked and restyled white with
        // the normal selector. In the non-VIP case that overrides its gray look, but it stays
        // disabled.
        rb2.setChecked(true);
        rb2.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
        rb2.setBackgroundResource(R.drawable.selector_radio_read_pic_switch);
    }

    public void showPop() {
        if (!isShowing()) {
            show();
        }
    }

    private void dismissPop() {
        SetConfigBean.putShowMoreSet(mActivity, "2", false);
    }
}
