/*
 * ButterKnife binding for FreeInvalidDialog: it looks up the views by id under a root view and
 * assigns them to the dialog's package-private fields. It also routes clicks on the back button
 * and the title row to the dialog's onClick. unbind clears those fields and detaches both click
 * listeners.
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
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

public class FreeInvalidDialog_ViewBinding implements Unbinder {
  private FreeInvalidDialog target;

  private View ivBackView;

  private View llNameView;

  public FreeInvalidDialog_ViewBinding(FreeInvalidDialog target) {
    // Uses the window's decor view as the search root, so the dialog's content must already be set
    // and getWindow() must be non-null.
    this(target, target.getWindow().getDecorView());
  }

  public FreeInvalidDialog_ViewBinding(final FreeInvalidDialog target, View source) {
    this.target = target;

    View view;
    // The description strings only label error messages when a required id is absent or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Clicks go through a debouncing listener, so rapid repeated taps do not all reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivHelp = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'ivHelp'", ImageView.class);
    target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerViewEmpty'", RecyclerViewEmpty.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", LoadMoreView.class);
    // ll_name has no field on the dialog. The view is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_name, "method 'onClick'");
    llNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FreeInvalidDialog target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvName = null;
    target.ivHelp = null;
    target.mRecyclerViewEmpty = null;
    target.mRefresh = null;
    target.mLoadingView = null;
    target.mFooter = null;

    // Removing the listeners stops clicks from reaching the dialog after its fields have been
    // nulled.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llNameView.setOnClickListener(null);
    llNameView = null;
  }
}
