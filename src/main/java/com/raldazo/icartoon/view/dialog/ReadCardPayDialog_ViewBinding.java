/*
 * Finds the card pay dialog's close icon, root layout, message text and retry button under a root
 * view, checks their types and stores them in the dialog's fields; unbind nulls them again.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class ReadCardPayDialog_ViewBinding implements Unbinder {
  private ReadCardPayDialog target;

  public ReadCardPayDialog_ViewBinding(ReadCardPayDialog target) {
    // With no explicit root, the dialog window's decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public ReadCardPayDialog_ViewBinding(ReadCardPayDialog target, View source) {
    this.target = target;

    target.ivCloseDialog = Utils.findRequiredViewAsType(source, R.id.iv_close_dialog, "field 'ivCloseDialog'", ImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    target.btnTryAgain = Utils.findRequiredViewAsType(source, R.id.btn_try_again, "field 'btnTryAgain'", TextView.class);
  }

  @Override
  public void unbind() {
    ReadCardPayDialog target = this.target;
    // Calling unbind a second time throws IllegalStateException, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCloseDialog = null;
    target.rootView = null;
    target.tvLoading = null;
    target.btnTryAgain = null;
  }
}
