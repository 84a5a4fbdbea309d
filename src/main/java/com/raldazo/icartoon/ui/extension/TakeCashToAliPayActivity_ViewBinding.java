/*
 * Connects TakeCashToAliPayActivity's annotated fields and click handler to its layout. The
 * constructor looks up each view by id, assigns it to the matching field, and attaches listeners
 * to the amount and apply views that forward to onClickButterKnife. unbind reverses all of this
 * and may be called only once.
 */
package com.raldazo.icartoon.ui.extension;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class TakeCashToAliPayActivity_ViewBinding implements Unbinder {
  private TakeCashToAliPayActivity target;

  private View viewTvSelectCash;

  private View viewTvApply;

  /**
   * Searches from the window's decor view, so the activity's content must already be set, as
   * initView does before binding.
   */
  public TakeCashToAliPayActivity_ViewBinding(TakeCashToAliPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TakeCashToAliPayActivity_ViewBinding(final TakeCashToAliPayActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field when the id is missing from the
    // layout, so a layout change without a matching view fails at bind time.
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'myToolBar'", MyToolBar.class);
    view = Utils.findRequiredView(source, R.id.tv_select_cash, "field 'tvSelectCash' and method 'onClickButterKnife'");
    target.tvSelectCash = Utils.castView(view, R.id.tv_select_cash, "field 'tvSelectCash'", TextView.class);
    // The view is kept so that unbind can remove its listener after the field is cleared.
    viewTvSelectCash = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, on
    // top of the activity's own noMultiClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButterKnife(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onClickButterKnife'");
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
    viewTvApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButterKnife(p0);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etAccountSure = Utils.findRequiredViewAsType(source, R.id.et_account_sure, "field 'etAccountSure'", EditText.class);
    target.llAccountSure = Utils.findRequiredViewAsType(source, R.id.ll_account_sure, "field 'llAccountSure'", LinearLayout.class);
    target.vAccountSure = Utils.findRequiredView(source, R.id.view_account_sure, "field 'vAccountSure'");
    target.cbUserAgreement = Utils.findRequiredViewAsType(source, R.id.cb_user_agreement, "field 'cbUserAgreement'", AppCompatCheckBox.class);
    target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
  }

  @Override
  public void unbind() {
    TakeCashToAliPayActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.tvSelectCash = null;
    target.tvApply = null;
    target.tvTips = null;
    target.etName = null;
    target.etAccount = null;
    target.etAccountSure = null;
    target.llAccountSure = null;
    target.vAccountSure = null;
    target.cbUserAgreement = null;
    target.tvPrivacy = null;

    // Listeners are removed so the views no longer hold a reference to the activity.
    viewTvSelectCash.setOnClickListener(null);
    viewTvSelectCash = null;
    viewTvApply.setOnClickListener(null);
    viewTvApply = null;
  }
}
