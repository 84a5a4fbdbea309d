/*
 * Binds the ranking activity's views and click handlers, and undoes both on unbind. Most fields
 * are typed lookups by id that throw when a view is missing or of the wrong type. The time and
 * product type labels also get debounced click listeners that forward to the activity's
 * onViewClicked. The binder keeps those two views itself so unbind can detach their listeners, and
 * unbind throws if it runs a second time.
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

public class RankNewActivity_ViewBinding implements Unbinder {
  private RankNewActivity target;

  /**
   * Held only so unbind can remove the listener after target's fields are cleared.
   */
  private View tvTimeRankLatitudeTypeView;

  private View tvProductRankLatitudeTypeView;

  public RankNewActivity_ViewBinding(RankNewActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RankNewActivity_ViewBinding(final RankNewActivity target, View source) {
    this.target = target;

    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'myToolBar'", MyToolBar.class);
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
    target.sortTypeList = Utils.findRequiredViewAsType(source, R.id.sort_type_list, "field 'sortTypeList'", RecyclerViewEmpty.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", FrameLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // The comic list is bound from can_scroll_view, while can_content_view here is the
    // CoordinatorLayout, not a list.
    target.rankComicList = Utils.findRequiredViewAsType(source, R.id.can_scroll_view, "field 'rankComicList'", RecyclerViewEmpty.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
    target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", CoordinatorLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    View view;
    // The raw view is fetched first and castView then checks its type for the field; the raw
    // reference is the one that receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_time_rank_latitude_type, "field 'tvTimeRankLatitudeType' and method 'onViewClicked'");
    target.tvTimeRankLatitudeType = Utils.castView(view, R.id.tv_time_rank_latitude_type, "field 'tvTimeRankLatitudeType'", TextView.class);
    tvTimeRankLatitudeTypeView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself; both
    // labels call the same onViewClicked, which must tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product_rank_latitude_type, "field 'tvProductRankLatitudeType' and method 'onViewClicked'");
    target.tvProductRankLatitudeType = Utils.castView(view, R.id.tv_product_rank_latitude_type, "field 'tvProductRankLatitudeType'", TextView.class);
    tvProductRankLatitudeTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LoadMoreView.class);
    target.tvSortType = Utils.findRequiredViewAsType(source, R.id.tv_sort_type, "field 'tvSortType'", TextView.class);
    target.llSortType = Utils.findRequiredViewAsType(source, R.id.ll_sort_type, "field 'llSortType'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RankNewActivity target = this.target;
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

    // The listeners are removed through the binder's own references, so the views stop calling
    // into the released activity.
    tvTimeRankLatitudeTypeView.setOnClickListener(null);
    tvTimeRankLatitudeTypeView = null;
    tvProductRankLatitudeTypeView.setOnClickListener(null);
    tvProductRankLatitudeTypeView = null;
  }
}
