/*
 * Binds the views of BorrowCouponInvalidDialog by id and wires its close and back icons to the
 * dialog's onClick. The constructor finds each required view under the source root and assigns ten
 * fields. It keeps the two clickable icons so unbind can remove their listeners. unbind sets every
 * bound field to null, and the dialog's network callbacks then see a null loadingView and skip
 * their work. unbind may run only once; a second call throws.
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
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

public class BorrowCouponInvalidDialog_ViewBinding implements Unbinder {
  private BorrowCouponInvalidDialog target;

  /**
   * Held only so unbind can detach its listener; the same holds for ivBackClickView.
   */
  private View ivCloseClickView;

  private View ivBackClickView;

  public BorrowCouponInvalidDialog_ViewBinding(BorrowCouponInvalidDialog target) {
    // The search starts from the window's decor view, which covers the whole dialog content, so
    // the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public BorrowCouponInvalidDialog_ViewBinding(final BorrowCouponInvalidDialog target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    // The icon is both a bound field and a click source; a missing id or a view that is not an
    // ImageView throws, naming this field in the error.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseClickView = view;
    // Taps pass through a debouncing listener, so a second tap before the main thread has handled
    // the first is dropped. Both icons reach the same onClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
    // The id can_content_view is assigned to the recycler field, so the id and the field name
    // differ here.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recycler'", RecyclerViewEmpty.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LoadMoreView.class);
  }

  @Override
  public void unbind() {
    BorrowCouponInvalidDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.llName = null;
    target.ivClose = null;
    target.rlTop = null;
    target.canRefreshHeader = null;
    target.recycler = null;
    target.refresh = null;
    // After this, loadingView is null, which the dialog's response and failure callbacks take as a
    // signal to do nothing.
    target.loadingView = null;
    target.ivBack = null;
    target.footer = null;

    // Removing the listeners releases the target held by the anonymous listener classes.
    ivCloseClickView.setOnClickListener(null);
    ivCloseClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
  }
}
