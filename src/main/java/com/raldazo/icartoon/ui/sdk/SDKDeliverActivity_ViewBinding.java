/*
 * Binds SDKDeliverActivity's four view fields to their views by id and sends clicks on the cancel
 * text and the button to its click method through debouncing listeners. The one-argument
 * constructor looks the views up in the window's decor view. unbind clears the fields and
 * listeners and may be called only once; a second call throws IllegalStateException.
 */
package com.raldazo.icartoon.ui.sdk;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class SDKDeliverActivity_ViewBinding implements Unbinder {
  private SDKDeliverActivity target;

  /**
   * Kept so unbind can detach the click listeners after the target fields are cleared.
   */
  private View tvCancelView;
  private View btnView;

  public SDKDeliverActivity_ViewBinding(SDKDeliverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SDKDeliverActivity_ViewBinding(final SDKDeliverActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method in its message.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'click'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'click'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivApp = Utils.findRequiredViewAsType(source, R.id.iv_app, "field 'ivApp'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    SDKDeliverActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.btn = null;
    target.ivApp = null;
    target.tvName = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
