/*
 * Binds the circle-list screen's views into fields of a CommunityCircleActivity. Two of them, the
 * select-all row and the select-count text, get debounced click listeners that forward to the
 * activity's onViewClicked(View). Those two views are also kept here so unbind() can detach their
 * listeners. unbind() also nulls all ten activity fields, and a second call throws.
 */
package com.raldazo.icartoon.ui.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class CommunityCircleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); that null is what makes a repeated unbind() throw.
   */
  private CommunityCircleActivity target;

  /**
   * Kept only for unbind(), which removes this view's listener.
   */
  private View selectAllView;

  private View selectCountView;

  /**
   * Looks up the ids under the window's decor view, so the activity's layout must already be set.
   */
  public CommunityCircleActivity_ViewBinding(CommunityCircleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommunityCircleActivity_ViewBinding(final CommunityCircleActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", MyToolBar.class);
    target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", RecyclerViewEmpty.class);
    target.mLoadMoreView = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mLoadMoreView'", LoadMoreView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
    // ivSelectAll and tvSelectAll are plain fields; taps on them are handled by the enclosing
    // llSelectAll row's listener.
    target.ivSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_select_all, "field 'ivSelectAll'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_all, "field 'llSelectAll' and method 'onViewClicked'");
    target.llSelectAll = Utils.castView(view, R.id.ll_select_all, "field 'llSelectAll'", LinearLayout.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both listeners call the same handler, so the activity dispatches on v.getId(), either
        // ll_select_all or tv_select_count.
        target.onViewClicked(v);
      }
    });
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_count, "field 'tvSelectCount' and method 'onViewClicked'");
    target.tvSelectCount = Utils.castView(view, R.id.tv_select_count, "field 'tvSelectCount'", TextView.class);
    selectCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.operateView = Utils.findRequiredViewAsType(source, R.id.operate_view, "field 'operateView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reads the field into a local before clearing it, so the check and the nulling use one
    // consistent value.
    CommunityCircleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.canContentView = null;
    target.mLoadMoreView = null;
    target.refresh = null;
    target.mLoadingView = null;
    target.ivSelectAll = null;
    target.llSelectAll = null;
    target.tvSelectAll = null;
    target.tvSelectCount = null;
    target.operateView = null;

    // The anonymous listeners capture target; removing them drops the views' references back to
    // the activity.
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    selectCountView.setOnClickListener(null);
    selectCountView = null;
  }
}
