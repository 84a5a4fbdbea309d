/*
 * Connects RecoveryActivity's ten annotated fields to views found by id in the source view, and
 * routes clicks on the restart button to the activity's click method. unbind nulls every field and
 * detaches that one listener. The activity wires the toolbar buttons itself.
 */
package com.raldazo.icartoon.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class RecoveryActivity_ViewBinding implements Unbinder {
  private RecoveryActivity target;

  /**
   * Keeps the restart button so unbind can detach its listener after the field is cleared.
   */
  private View view10ea;

  public RecoveryActivity_ViewBinding(RecoveryActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RecoveryActivity_ViewBinding(final RecoveryActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, when the id is missing or the view has
    // another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolBar.class);
    view = Utils.findRequiredView(source, R.id.btn_recovery, "field 'btnRecovery' and method 'click'");
    target.btnRecovery = Utils.castView(view, R.id.btn_recovery, "field 'btnRecovery'", AppCompatButton.class);
    view10ea = view;
    // The debouncing listener ignores repeat clicks until it re-enables, so a fast double tap
    // restarts the app once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.tvMethodName = Utils.findRequiredViewAsType(source, R.id.tv_method_name, "field 'tvMethodName'", TextView.class);
    target.tvLineNumber = Utils.findRequiredViewAsType(source, R.id.tv_line_number, "field 'tvLineNumber'", TextView.class);
    target.tvCause = Utils.findRequiredViewAsType(source, R.id.tv_cause, "field 'tvCause'", TextView.class);
    target.tvStackTrace = Utils.findRequiredViewAsType(source, R.id.tv_stack_trace, "field 'tvStackTrace'", TextView.class);
    target.llDebug = Utils.findRequiredViewAsType(source, R.id.ll_debug, "field 'llDebug'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RecoveryActivity target = this.target;
    // A second unbind throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnRecovery = null;
    target.toolBar = null;
    target.tvType = null;
    target.tvClassName = null;
    target.tvMethodName = null;
    target.tvLineNumber = null;
    target.tvCause = null;
    target.tvStackTrace = null;
    target.llDebug = null;

    view10ea.setOnClickListener(null);
    view10ea = null;
  }
}
