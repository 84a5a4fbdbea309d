/*
 * Binds the activity's toolbar and its two text views from the layout, and sends clicks on the
 * country and province rows to EditUserHomeActivity.onClick through debouncing listeners. unbind
 * clears those fields and listeners once.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class EditUserHomeActivity_ViewBinding implements Unbinder {
  private EditUserHomeActivity target;

  private View llCountryView;

  private View llProvinceView;

  /**
   * Binds against the decor view of the activity's window.
   */
  public EditUserHomeActivity_ViewBinding(EditUserHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditUserHomeActivity_ViewBinding(final EditUserHomeActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
    // Each row view is kept so unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.ll_country, "method 'onClick'");
    llCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_province, "method 'onClick'");
    llProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EditUserHomeActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.tvCountry = null;
    target.tvProvince = null;

    llCountryView.setOnClickListener(null);
    llCountryView = null;
    llProvinceView.setOnClickListener(null);
    llProvinceView = null;
  }
}
