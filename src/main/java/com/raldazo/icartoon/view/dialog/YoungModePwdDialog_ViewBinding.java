/*
 * Binds YoungModePwdDialog's nine view fields and routes clicks on its close and back icons to
 * onClick. Each lookup throws if the id is missing, and each typed lookup also throws if the view
 * has the wrong class, so a layout that lacks one of these ids fails at bind time. The two
 * clickable views are kept so unbind can remove their listeners. unbind nulls every bound field
 * and may run only once.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class YoungModePwdDialog_ViewBinding implements Unbinder {
  private YoungModePwdDialog target;

  private View view13c1;

  private View view1379;

  public YoungModePwdDialog_ViewBinding(YoungModePwdDialog target) {
    // The dialog itself is the view root that is searched.
    this(target, target);
  }

  public YoungModePwdDialog_ViewBinding(final YoungModePwdDialog target, View source) {
    this.target = target;

    View view;
    target.tvPwd1 = Utils.findRequiredViewAsType(source, R.id.tv_pwd1, "field 'tvPwd1'", TextView.class);
    target.tvPwd2 = Utils.findRequiredViewAsType(source, R.id.tv_pwd2, "field 'tvPwd2'", TextView.class);
    target.tvPwd3 = Utils.findRequiredViewAsType(source, R.id.tv_pwd3, "field 'tvPwd3'", TextView.class);
    target.tvPwd4 = Utils.findRequiredViewAsType(source, R.id.tv_pwd4, "field 'tvPwd4'", TextView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // Looked up once and used both for the ivClose field and for the click listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view13c1 = view;
    // Debounced, so a click arriving while an earlier one is being handled is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view1379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the dialog's fields can still be cleared after this.target is nulled.
    YoungModePwdDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the dialog's view fields are null, so any later code using them would throw.
    target.tvPwd1 = null;
    target.tvPwd2 = null;
    target.tvPwd3 = null;
    target.tvPwd4 = null;
    target.etPwd = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.ivClose = null;
    target.ivBack = null;

    // Removing the listeners stops these views from holding the dialog through the anonymous
    // listeners.
    view13c1.setOnClickListener(null);
    view13c1 = null;
    view1379.setOnClickListener(null);
    view1379 = null;
  }
}
