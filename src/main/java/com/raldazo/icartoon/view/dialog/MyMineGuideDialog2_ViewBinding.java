/*
 * Looks up the views of a MyMineGuideDialog2 by resource id, stores them in the dialog's fields,
 * and clears those fields again on unbind. The one-argument constructor searches the dialog
 * window's decor view, while the two-argument one searches any root view it is given. Binding and
 * unbinding share the target reference: unbind nulls it before clearing the fields, so a second
 * call fails instead of running again.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;

public class MyMineGuideDialog2_ViewBinding implements Unbinder {
    private MyMineGuideDialog2 target;

    public MyMineGuideDialog2_ViewBinding(MyMineGuideDialog2 target) {
        // The decor view is the root of the whole dialog window, so every id below is searched for
        // inside it.
        this(target, target.getWindow().getDecorView());
    }

    public MyMineGuideDialog2_ViewBinding(MyMineGuideDialog2 target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view is not of the given
        // class. The quoted field name only feeds that error message.
        target.tvIconNum = Utils.findRequiredViewAsType(source, R.id.tv_icon_num, "field 'tvIconNum'", TextView.class);
        target.tvMonthNum = Utils.findRequiredViewAsType(source, R.id.tv_month_num, "field 'tvMonthNum'", TextView.class);
        target.tvSupportNum = Utils.findRequiredViewAsType(source, R.id.tv_support_num, "field 'tvSupportNum'", TextView.class);
        target.mTvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'mTvUserLevel'", TextView.class);
        target.mIvGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mIvGender'", ImageView.class);
        // llRootView and mLlDiamondNum are bound as plain View objects, so no class check is made
        // for them.
        target.llRootView = Utils.findRequiredView(source, R.id.ll_root_view, "field 'llRootView'");
        target.mIvHeadLogin = Utils.findRequiredViewAsType(source, R.id.iv_head_login, "field 'mIvHeadLogin'", SimpleDraweeView.class);
        target.tvDiamondNum = Utils.findRequiredViewAsType(source, R.id.tv_diamond_num, "field 'tvDiamondNum'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.mTvTaskVipHint = Utils.findRequiredViewAsType(source, R.id.tv_task_vip_hint, "field 'mTvTaskVipHint'", TextView.class);
        target.tvSignHint = Utils.findRequiredViewAsType(source, R.id.tv_sign_hint, "field 'tvSignHint'", TextView.class);
        target.tvTaskHint = Utils.findRequiredViewAsType(source, R.id.tv_task_hint, "field 'tvTaskHint'", TextView.class);
        target.mLlDiamondNum = Utils.findRequiredView(source, R.id.ll_diamond_num, "field 'mLlDiamondNum'");
    }

    @Override
    public void unbind() {
        MyMineGuideDialog2 target = this.target;
        // A null target means unbind already ran, so a repeated call throws rather than passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the dialog's references to the bound views after unbinding.
        target.tvIconNum = null;
        target.tvMonthNum = null;
        target.tvSupportNum = null;
        target.mTvUserLevel = null;
        target.mIvGender = null;
        target.llRootView = null;
        target.mIvHeadLogin = null;
        target.tvDiamondNum = null;
        target.tvName = null;
        target.mTvTaskVipHint = null;
        target.tvSignHint = null;
        target.tvTaskHint = null;
        target.mLlDiamondNum = null;
    }
}
