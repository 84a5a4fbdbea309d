/*
 * Binds the fourteen views of a sign-up result layout to fields of a MySignUpDialog and later
 * clears them. The one-argument constructor passes the dialog itself as the source view. The
 * two-argument constructor looks up each id under that source and casts it to the declared type. A
 * missing view or a view of the wrong class makes the lookup throw, naming the field in the
 * message. unbind must run at most once, because it nulls the stored target and a second call
 * throws.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class MySignUpDialog_ViewBinding implements Unbinder {
    /**
     * The dialog whose fields are filled. It is set to null by unbind, which is how a repeated
     * unbind is detected.
     */
    private MySignUpDialog target;

    /**
     * The dialog doubles as the source view, so ids are searched inside the dialog's own
     * hierarchy.
     */
    public MySignUpDialog_ViewBinding(MySignUpDialog target) {
        this(target, target);
    }

    /**
     * Each lookup requires the id to exist under source; the quoted field name appears only in the
     * exception text when it is missing.
     */
    public MySignUpDialog_ViewBinding(MySignUpDialog target, View source) {
        this.target = target;

        target.tvSignSuccessExp = Utils.findRequiredViewAsType(source, R.id.tv_sign_success_exp, "field 'tvSignSuccessExp'", TextView.class);
        target.tvSignSuccessCoin = Utils.findRequiredViewAsType(source, R.id.tv_sign_success_coin, "field 'tvSignSuccessCoin'", TextView.class);
        target.tvCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_card_title, "field 'tvCardTitle'", TextView.class);
        target.tvSignSuccessCardExp = Utils.findRequiredViewAsType(source, R.id.tv_sign_success_card_exp, "field 'tvSignSuccessCardExp'", TextView.class);
        target.tvSignSuccessCardCoin = Utils.findRequiredViewAsType(source, R.id.tv_sign_success_card_coin, "field 'tvSignSuccessCardCoin'", TextView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        target.ivSignSuccessExp = Utils.findRequiredViewAsType(source, R.id.iv_sign_success_exp, "field 'ivSignSuccessExp'", ImageView.class);
        target.ivSignSuccessCoin = Utils.findRequiredViewAsType(source, R.id.iv_sign_success_coin, "field 'ivSignSuccessCoin'", ImageView.class);
        target.ivSignSuccessCardExp = Utils.findRequiredViewAsType(source, R.id.iv_sign_success_card_exp, "field 'ivSignSuccessCardExp'", ImageView.class);
        target.ivSignSuccessCardCoin = Utils.findRequiredViewAsType(source, R.id.iv_sign_success_card_coin, "field 'ivSignSuccessCardCoin'", ImageView.class);
        target.iconRepairSignHeader = Utils.findRequiredViewAsType(source, R.id.icon_repair_sign_header, "field 'iconRepairSignHeader'", ImageView.class);
        target.tvRepairSign = Utils.findRequiredViewAsType(source, R.id.tv_repair_sign, "field 'tvRepairSign'", TextView.class);
        target.tvSignFullGift = Utils.findRequiredViewAsType(source, R.id.tv_sign_full_gift, "field 'tvSignFullGift'", TextView.class);
        target.llSignFullGift = Utils.findRequiredViewAsType(source, R.id.ll_sign_full_gift, "field 'llSignFullGift'", LinearLayout.class);

    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared before the dialog's view fields are reset.
        MySignUpDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later unbind call hits the IllegalStateException above instead of
        // nulling fields twice.
        this.target = null;

        // Nulling every bound field drops the dialog's references to the views, so a view is not
        // used after unbinding.
        target.tvSignSuccessExp = null;
        target.tvSignSuccessCoin = null;
        target.tvCardTitle = null;
        target.tvSignSuccessCardExp = null;
        target.tvSignSuccessCardCoin = null;
        target.tvConfirm = null;
        target.ivSignSuccessExp = null;
        target.ivSignSuccessCoin = null;
        target.ivSignSuccessCardExp = null;
        target.ivSignSuccessCardCoin = null;
        target.iconRepairSignHeader = null;
        target.tvRepairSign = null;
        target.tvSignFullGift = null;
        target.llSignFullGift = null;
    }
}
