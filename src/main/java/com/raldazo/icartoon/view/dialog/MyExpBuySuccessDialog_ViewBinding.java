/*
 * Binds the message and button views of a MyExpBuySuccessDialog and routes clicks on the button
 * and on the content area to its onClick. The button is both a field and a click source, so its
 * raw view is kept alongside the content view for unbind. unbind nulls the two fields, removes
 * both listeners and refuses a second call.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class MyExpBuySuccessDialog_ViewBinding implements Unbinder {
  private MyExpBuySuccessDialog target;

  private View toPackageView;
  private View contentView;

  public MyExpBuySuccessDialog_ViewBinding(MyExpBuySuccessDialog target) {
    this(target, target);
  }

  public MyExpBuySuccessDialog_ViewBinding(final MyExpBuySuccessDialog target, View source) {
    this.target = target;

    View view;
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_package, "field 'tvToPackage' and method 'onClick'");
    target.tvToPackage = Utils.castView(view, R.id.tv_to_package, "field 'tvToPackage'", TextView.class);
    toPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The content area has no field; its kept view exists only so unbind can clear the listener.
    view = Utils.findRequiredView(source, R.id.rl_content, "method 'onClick'");
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyExpBuySuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsg = null;
    target.tvToPackage = null;

    toPackageView.setOnClickListener(null);
    toPackageView = null;
    contentView.setOnClickListener(null);
    contentView = null;
  }
}
