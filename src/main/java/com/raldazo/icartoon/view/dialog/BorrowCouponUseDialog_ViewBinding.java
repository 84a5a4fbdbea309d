/*
 * Connects BorrowCouponUseDialog's annotated fields and its onClick handler to the views in its
 * layout. The constructor looks up each required view by id, casts it to the field's type and
 * assigns it. ll_name, iv_close and iv_back also get a debouncing click listener that forwards to
 * target.onClick. These three views are kept so unbind can detach their listeners.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

public class BorrowCouponUseDialog_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, so a second unbind throws IllegalStateException.
   */
  private BorrowCouponUseDialog target;

  private View llNameView;

  private View ivCloseView;

  private View ivBackView;

  public BorrowCouponUseDialog_ViewBinding(BorrowCouponUseDialog target) {
    // Without an explicit root, views are searched from the dialog window's decor view, so
    // getWindow must not return null here.
    this(target, target.getWindow().getDecorView());
  }

  public BorrowCouponUseDialog_ViewBinding(final BorrowCouponUseDialog target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails here with an error naming the field, rather than
    // later as a null field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivHelp = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'ivHelp'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_name, "field 'llName' and method 'onClick'");
    target.llName = Utils.castView(view, R.id.ll_name, "field 'llName'", LinearLayout.class);
    llNameView = view;
    // The debouncing listener drops clicks that come in quick succession, so a rapid double tap
    // runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recycler'", RecyclerViewEmpty.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BorrowCouponUseDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivHelp = null;
    target.llName = null;
    target.ivClose = null;
    target.rlTop = null;
    target.canRefreshHeader = null;
    target.recycler = null;
    target.refresh = null;
    target.loadingView = null;
    target.ivBack = null;

    llNameView.setOnClickListener(null);
    llNameView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
