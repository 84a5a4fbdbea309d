/*
 * Binds eleven views of a MySignDialog to its fields by resource id and nulls them on unbind. The
 * one-argument constructor uses the dialog itself as the root to search, while the other accepts
 * any root view. Unbinding clears the target reference first, so it can run only once.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class MySignDialog_ViewBinding implements Unbinder {
    private MySignDialog target;

    public MySignDialog_ViewBinding(MySignDialog target) {
        // The dialog is passed as both target and source, which compiles only because MySignDialog
        // is itself a View. Its inflated content is then searched through it.
        this(target, target);
    }

    public MySignDialog_ViewBinding(MySignDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class. The
        // quoted field name only labels that error.
        target.mTvSignSuccessExp = Utils.findRequiredViewAsType(source, R.id.tv_sign_success_exp, "field 'mTvSignSuccessExp'", TextView.class);
        target.mLlSignSuccessExp = Utils.findRequiredViewAsType(source, R.id.ll_sign_success_exp, "field 'mLlSignSuccessExp'", LinearLayout.class);
        target.mTvSignSuccessGold = Utils.findRequiredViewAsType(source, R.id.tv_sign_success_gold, "field 'mTvSignSuccessGold'", TextView.class);
        target.mLlSignSuccessGold = Utils.findRequiredViewAsType(source, R.id.ll_sign_success_gold, "field 'mLlSignSuccessGold'", LinearLayout.class);
        target.mTvSignSuccessCoin = Utils.findRequiredViewAsType(source, R.id.tv_sign_success_coin, "field 'mTvSignSuccessCoin'", TextView.class);
        target.mLlSignSuccessCoin = Utils.findRequiredViewAsType(source, R.id.ll_sign_success_coin, "field 'mLlSignSuccessCoin'", LinearLayout.class);
        target.mTvSignSuccessVip = Utils.findRequiredViewAsType(source, R.id.tv_sign_success_vip, "field 'mTvSignSuccessVip'", TextView.class);
        target.mLlSignSuccessVip = Utils.findRequiredViewAsType(source, R.id.ll_sign_success_vip, "field 'mLlSignSuccessVip'", LinearLayout.class);
        // parentPanel is bound with the same id in MySignGiftDialog, so both layouts must define
        // it.
        target.mParentPanel = Utils.findRequiredViewAsType(source, R.id.parentPanel, "field 'mParentPanel'", LinearLayout.class);
        target.mTvSignType = Utils.findRequiredViewAsType(source, R.id.tv_sign_type, "field 'mTvSignType'", TextView.class);
        target.mIvSignSuccess = Utils.findRequiredViewAsType(source, R.id.iv_sign_success, "field 'mIvSignSuccess'", ImageView.class);
    }

    @Override
    public void unbind() {
        MySignDialog target = this.target;
        // A null target shows an earlier unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the dialog's references to its views.
        target.mTvSignSuccessExp = null;
        target.mLlSignSuccessExp = null;
        target.mTvSignSuccessGold = null;
        target.mLlSignSuccessGold = null;
        target.mTvSignSuccessCoin = null;
        target.mLlSignSuccessCoin = null;
        target.mTvSignSuccessVip = null;
        target.mLlSignSuccessVip = null;
        target.mParentPanel = null;
        target.mTvSignType = null;
        target.mIvSignSuccess = null;
    }
}
