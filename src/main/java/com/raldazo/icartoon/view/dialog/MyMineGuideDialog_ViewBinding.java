/*
 * Binds nine views of a MyMineGuideDialog to its fields by resource id and nulls them again on
 * unbind. The constructors choose the search root: the window's decor view by default, or a
 * caller-supplied view. The target reference is cleared first, so unbinding works only once.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;

public class MyMineGuideDialog_ViewBinding implements Unbinder {
    private MyMineGuideDialog target;

    public MyMineGuideDialog_ViewBinding(MyMineGuideDialog target) {
        // Searching the decor view covers the entire dialog window content.
        this(target, target.getWindow().getDecorView());
    }

    public MyMineGuideDialog_ViewBinding(MyMineGuideDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type. The quoted text
        // names the field in that message.
        target.tvIconNum = Utils.findRequiredViewAsType(source, R.id.tv_icon_num, "field 'tvIconNum'", TextView.class);
        target.tvMonthNum = Utils.findRequiredViewAsType(source, R.id.tv_month_num, "field 'tvMonthNum'", TextView.class);
        target.tvSupportNum = Utils.findRequiredViewAsType(source, R.id.tv_support_num, "field 'tvSupportNum'", TextView.class);
        target.mTvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'mTvUserLevel'", TextView.class);
        target.mIvGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mIvGender'", ImageView.class);
        // llRootView is bound as a plain View, so it gets no type check.
        target.llRootView = Utils.findRequiredView(source, R.id.ll_root_view, "field 'llRootView'");
        target.mIvHeadLogin = Utils.findRequiredViewAsType(source, R.id.iv_head_login, "field 'mIvHeadLogin'", SimpleDraweeView.class);
        target.tvDiamondNum = Utils.findRequiredViewAsType(source, R.id.tv_diamond_num, "field 'tvDiamondNum'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    }

    @Override
    public void unbind() {
        MyMineGuideDialog target = this.target;
        // A repeated unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are cleared so the dialog no longer holds the views after unbinding.
        target.tvIconNum = null;
        target.tvMonthNum = null;
        target.tvSupportNum = null;
        target.mTvUserLevel = null;
        target.mIvGender = null;
        target.llRootView = null;
        target.mIvHeadLogin = null;
        target.tvDiamondNum = null;
        target.tvName = null;
    }
}
