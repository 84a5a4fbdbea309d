/*
 * Binds LoginVerificationDialog's annotated fields to views by id and sends clicks on confirm,
 * backdrop, refresh, card and top image to onViewClicked. Binding fills the dialog's fields and
 * keeps each clickable view so unbind can later detach its listener. unbind clears every field and
 * listener once; a second call throws.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;

public class LoginVerificationDialog_ViewBinding implements Unbinder {
  private LoginVerificationDialog target;

  /**
   * Clickable views are held here, not only in dialog fields, because card and iv_top have no
   * field yet still need their listeners removed in unbind.
   */
  private View tvConfirmView;
  private View rootViewView;
  private View ivRefreshView;
  private View cardView;
  private View ivTopView;

  public LoginVerificationDialog_ViewBinding(LoginVerificationDialog target) {
    // One-argument form searches the dialog window's decor view, so the content view must already
    // be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public LoginVerificationDialog_ViewBinding(final LoginVerificationDialog target, View source) {
    this.target = target;

    // Required lookup throws when the id is missing or the view is of a different type, so layout
    // changes that drop these ids fail at bind time.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
    target.ivVerification = Utils.findRequiredViewAsType(source, R.id.iv_verification, "field 'ivVerification'", SimpleDraweeView.class);
    target.tvImageError = Utils.findRequiredViewAsType(source, R.id.tv_image_error, "field 'tvImageError'", TextView.class);
    target.tvTarget = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tvTarget'", TextView.class);
    View view;
    // Confirm is both stored in tvConfirm and wired to onViewClicked, so it needs a plain lookup
    // followed by a typed cast.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    // Debouncing listener drops a repeat click that comes in right after the last one, so a double
    // tap on confirm or refresh does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'onViewClicked'");
    target.rootView = Utils.castView(view, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    rootViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onViewClicked'");
    target.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    ivRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Card and top image only get a listener; the dialog declares no field for them.
    view = Utils.findRequiredView(source, R.id.card, "method 'onViewClicked'");
    cardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top, "method 'onViewClicked'");
    ivTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginVerificationDialog target = this.target;
    // Target is cleared first, so a repeated unbind is caught here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.ivVerification = null;
    target.tvImageError = null;
    target.tvTarget = null;
    target.tvConfirm = null;
    target.rootView = null;
    target.ivRefresh = null;

    // Detaching listeners drops the references from the views back to the dialog.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    rootViewView.setOnClickListener(null);
    rootViewView = null;
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
    cardView.setOnClickListener(null);
    cardView = null;
    ivTopView.setOnClickListener(null);
    ivTopView = null;
  }
}
