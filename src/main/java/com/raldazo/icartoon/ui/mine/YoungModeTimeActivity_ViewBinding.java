/*
 * Binds the views and click handlers of YoungModeTimeActivity's layout into the activity's fields,
 * and undoes that binding later. The constructor looks up each required view by id, casts it to
 * the field's type and stores it on the target. The tv_ok and ll_forget clicks both go to the
 * activity's single onClick method. unbind() may be called only once: it nulls the activity's
 * fields and detaches both listeners.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class YoungModeTimeActivity_ViewBinding implements Unbinder {
  private YoungModeTimeActivity target;

  /**
   * Kept only so unbind() can detach the listener it set on tv_ok.
   */
  private View tvOkView;

  private View llForgetView;

  /**
   * Uses the window's decor view as the root, so every id below must be found somewhere in the
   * activity's whole view tree.
   */
  public YoungModeTimeActivity_ViewBinding(YoungModeTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YoungModeTimeActivity_ViewBinding(final YoungModeTimeActivity target, View source) {
    this.target = target;

    View view;
    target.tvPwd1 = Utils.findRequiredViewAsType(source, R.id.tv_pwd1, "field 'tvPwd1'", TextView.class);
    target.tvPwd2 = Utils.findRequiredViewAsType(source, R.id.tv_pwd2, "field 'tvPwd2'", TextView.class);
    target.tvPwd3 = Utils.findRequiredViewAsType(source, R.id.tv_pwd3, "field 'tvPwd3'", TextView.class);
    target.tvPwd4 = Utils.findRequiredViewAsType(source, R.id.tv_pwd4, "field 'tvPwd4'", TextView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // One lookup serves both the tvOk field and the click listener, and the description string
    // names both for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    // tv_ok and ll_forget both call the same target.onClick, so the activity has to tell them
    // apart by the view it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // ll_forget gets no field on the activity; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.ll_forget, "method 'onClick'");
    llForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YoungModeTimeActivity target = this.target;
    // A second unbind() fails here, because target was set to null by the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvPwd1 = null;
    target.tvPwd2 = null;
    target.tvPwd3 = null;
    target.tvPwd4 = null;
    target.etPwd = null;
    target.tvOk = null;
    target.tvDesc = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into an unbound activity.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    llForgetView.setOnClickListener(null);
    llForgetView = null;
  }
}
