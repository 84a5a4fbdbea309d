/*
 * Binds the fields of RankNewComicFragment to views found by id under a source view, and routes
 * clicks on the two ranking-type text views to the fragment's onViewClicked. The constructor
 * assigns every field and attaches both click listeners. unbind reverses this: it nulls the
 * fields, detaches the listeners and may run only once. A required id that is missing from the
 * layout, or that holds a view of the wrong type, makes the constructor fail instead of leaving a
 * field null.
 */
package com.raldazo.icartoon.ui.main;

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
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class RankNewComicFragment_ViewBinding implements Unbinder {
  private RankNewComicFragment target;

  /**
   * Keeps the clickable time-rank view so unbind can still detach its listener after the
   * fragment's own field has been cleared.
   */
  private View timeRankLatitudeTypeView;

  private View productRankLatitudeTypeView;

  public RankNewComicFragment_ViewBinding(final RankNewComicFragment target, View source) {
    this.target = target;

    View view;
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_tool_bar_c, "field 'myToolBar'", MyToolBar.class);
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
    target.sortTypeList = Utils.findRequiredViewAsType(source, R.id.sort_type_list, "field 'sortTypeList'", RecyclerViewEmpty.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", FrameLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.rankComicList = Utils.findRequiredViewAsType(source, R.id.can_scroll_view, "field 'rankComicList'", RecyclerViewEmpty.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
    target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", CoordinatorLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    // The same View fills the fragment field through castView and is kept in the local reference
    // below. The description names both the field and the method, so a failure message points to
    // both uses.
    view = Utils.findRequiredView(source, R.id.tv_time_rank_latitude_type, "field 'tvTimeRankLatitudeType' and method 'onViewClicked'");
    target.tvTimeRankLatitudeType = Utils.castView(view, R.id.tv_time_rank_latitude_type, "field 'tvTimeRankLatitudeType'", TextView.class);
    timeRankLatitudeTypeView = view;
    // A debouncing listener ignores taps that arrive in quick succession, so a double tap does not
    // run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both text views forward to the same method, so the fragment must tell them apart by the
        // id of v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product_rank_latitude_type, "field 'tvProductRankLatitudeType' and method 'onViewClicked'");
    target.tvProductRankLatitudeType = Utils.castView(view, R.id.tv_product_rank_latitude_type, "field 'tvProductRankLatitudeType'", TextView.class);
    productRankLatitudeTypeView = view;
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
    RankNewComicFragment target = this.target;
    // The target is cleared before the fields are reset, so a second unbind throws here instead of
    // running again on a stale fragment.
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

    // The listeners are removed through the references kept by this binding, because the fragment
    // fields pointing at these views are already null.
    timeRankLatitudeTypeView.setOnClickListener(null);
    timeRankLatitudeTypeView = null;
    productRankLatitudeTypeView.setOnClickListener(null);
    productRankLatitudeTypeView = null;
  }
}
