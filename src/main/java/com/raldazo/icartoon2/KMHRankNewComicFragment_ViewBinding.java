/*
 * Butter Knife binding for KMHRankNewComicFragment. The constructor writes each required view from
 * the given root into the fragment's fields. It attaches debouncing listeners to two type-selector
 * text views that call onViewClicked(v), and remembers those two views. unbind clears the fields
 * and listeners, and throws if it is called again.
 */
package com.raldazo.icartoon2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class KMHRankNewComicFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind. A second call then fails on the check against null.
   */
  private KMHRankNewComicFragment target;

  /**
   * These two fields exist only to let unbind detach the click listeners.
   */
  private View tvTimeRankLatitudeTypeView;

  private View tvProductRankLatitudeTypeView;

  /**
   * The caller supplies the root view. Each findRequired* call throws if its id is missing there
   * or has the wrong type.
   */
  public KMHRankNewComicFragment_ViewBinding(final KMHRankNewComicFragment target, View source) {
    this.target = target;

    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_tool_bar_c, "field 'myToolBar'", MyToolBar.class);
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
    target.sortTypeList = Utils.findRequiredViewAsType(source, R.id.sort_type_list, "field 'sortTypeList'", RecyclerViewEmpty.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", FrameLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // The field rankComicList is bound from the can_scroll_view id.
    target.rankComicList = Utils.findRequiredViewAsType(source, R.id.can_scroll_view, "field 'rankComicList'", RecyclerViewEmpty.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
    target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", CoordinatorLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    View view;
    // Both clickable text views route to the same onViewClicked(v), so the fragment must branch on
    // the view's id.
    view = Utils.findRequiredView(source, R.id.tv_time_rank_latitude_type, "field 'tvTimeRankLatitudeType' and method 'onViewClicked'");
    // Looking the view up first and casting it separately lets one instance serve both the typed
    // field and the listener.
    target.tvTimeRankLatitudeType = Utils.castView(view, R.id.tv_time_rank_latitude_type, "field 'tvTimeRankLatitudeType'", TextView.class);
    tvTimeRankLatitudeTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product_rank_latitude_type, "field 'tvProductRankLatitudeType' and method 'onViewClicked'");
    target.tvProductRankLatitudeType = Utils.castView(view, R.id.tv_product_rank_latitude_type, "field 'tvProductRankLatitudeType'", TextView.class);
    tvProductRankLatitudeTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LoadMoreView.class);
    target.tvSortType = Utils.findRequiredViewAsType(source, R.id.tv_sort_type, "field 'tvSortType'", TextView.class);
    target.llSortType = Utils.findRequiredViewAsType(source, R.id.ll_sort_type, "field 'llSortType'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    KMHRankNewComicFragment target = this.target;
    // A second unbind throws here, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.canRefreshHeader = null;
    target.sortTypeList = null;
    target.toolBar = null;
    target.appBarLayout = null;
    target.rankComicList = null;
    target.loadingView = null;
    target.canContentView = null;
    target.refresh = null;
    target.tvTimeRankLatitudeType = null;
    target.tvProductRankLatitudeType = null;
    target.footer = null;
    target.tvSortType = null;
    target.llSortType = null;
    target.llBottom = null;

    // Removing the listeners releases their captured fragment before the references are dropped.
    tvTimeRankLatitudeTypeView.setOnClickListener(null);
    tvTimeRankLatitudeTypeView = null;
    tvProductRankLatitudeTypeView.setOnClickListener(null);
    tvProductRankLatitudeTypeView = null;
  }
}
