/*
 * Binds a CouponUseDialog's views: each required view is looked up in a source view and cast to
 * its field type, and taps on the back icon, the close icon and the name row are routed to the
 * dialog's onClick. The three clickable views are also kept here, so unbind can remove their
 * listeners after it has nulled the dialog's fields. unbind is one-shot; a second call throws. The
 * one-argument constructor searches the dialog window's decor view, so the dialog's content must
 * be set before it runs.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

public class CouponUseDialog_ViewBinding implements Unbinder {
  private CouponUseDialog target;

  /**
   * The three clickable views are kept here because ll_name has no field on the dialog, and unbind
   * nulls the other fields before it clears listeners.
   */
  private View viewIvBack;

  private View viewIvClose;

  private View viewLlName;

  public CouponUseDialog_ViewBinding(CouponUseDialog target) {
    // Delegates with the window's decor view as the search root; a missing id makes
    // findRequiredView throw rather than return null.
    this(target, target.getWindow().getDecorView());
  }

  public CouponUseDialog_ViewBinding(final CouponUseDialog target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method, so the error from a
    // missing view says which binding needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not call onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvName and ivHelp are bound as fields only and get no click handler here.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivHelp = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'ivHelp'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerViewEmpty'", RecyclerViewEmpty.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
    // ll_name has a method binding but no field, so only its listener holder is stored.
    view = Utils.findRequiredView(source, R.id.ll_name, "method 'onClick'");
    viewLlName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CouponUseDialog target = this.target;
    // target is nulled before the fields, so calling unbind twice throws on the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvName = null;
    target.ivHelp = null;
    target.ivClose = null;
    target.mRecyclerViewEmpty = null;
    target.mRefresh = null;
    target.mLoadingView = null;

    // Listeners are cleared through the stored views, which still point at the views even though
    // the dialog's fields are now null.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewLlName.setOnClickListener(null);
    viewLlName = null;
  }
}
