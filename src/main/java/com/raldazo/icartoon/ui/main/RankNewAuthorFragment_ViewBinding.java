/*
 * Binds the author ranking fragment's toolbar, lists, refresh parts and author info row, and wires
 * three labels to its onViewClicked. Lookups throw when a view is missing or of the wrong type, so
 * the layout passed as source must contain every id used here. The three clickable views are also
 * kept by the binder so unbind can clear their listeners after nulling target's fields. unbind
 * throws if it is called again.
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class RankNewAuthorFragment_ViewBinding implements Unbinder {
  private RankNewAuthorFragment target;

  private View tvTimeRankLatitudeTypeView;

  private View tvProductRankLatitudeTypeView;

  private View tvAuthorRankExplainView;

  /**
   * No window-based constructor exists here, so the caller supplies the fragment's root view.
   */
  public RankNewAuthorFragment_ViewBinding(final RankNewAuthorFragment target, View source) {
    this.target = target;

    // The toolbar is found under my_tool_bar_c, not the my_tool_bar id the activity binder uses,
    // so this layout must provide that id.
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_tool_bar_c, "field 'myToolBar'", MyToolBar.class);
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
    target.sortTypeList = Utils.findRequiredViewAsType(source, R.id.sort_type_list, "field 'sortTypeList'", RecyclerViewEmpty.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", FrameLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.rankComicList = Utils.findRequiredViewAsType(source, R.id.can_scroll_view, "field 'rankComicList'", RecyclerViewEmpty.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
    target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", CoordinatorLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    View view;
    // Fetched as a raw view so the listener can be set on it, then type-checked by castView for
    // the field.
    view = Utils.findRequiredView(source, R.id.tv_time_rank_latitude_type, "field 'tvTimeRankLatitudeType' and method 'onViewClicked'");
    target.tvTimeRankLatitudeType = Utils.castView(view, R.id.tv_time_rank_latitude_type, "field 'tvTimeRankLatitudeType'", TextView.class);
    tvTimeRankLatitudeTypeView = view;
    // Debounced like the other two clickable views; all three forward to one onViewClicked, which
    // tells them apart by the clicked view.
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
    // The third click target, bound after the plain fields; it shares the same onViewClicked as
    // the two type labels.
    view = Utils.findRequiredView(source, R.id.tv_author_rank_explain, "field 'tvAuthorRankExplain' and method 'onViewClicked'");
    target.tvAuthorRankExplain = Utils.castView(view, R.id.tv_author_rank_explain, "field 'tvAuthorRankExplain'", TextView.class);
    tvAuthorRankExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The shadow line and the user info row are plain View fields, so no type check is made.
    target.viewLineShadow = Utils.findRequiredView(source, R.id.view_line_shadow, "field 'viewLineShadow'");
    target.llUserInfo = Utils.findRequiredView(source, R.id.ll_user_info, "field 'llUserInfo'");
    // The author info row's children are all required, so a layout missing any of them fails here
    // during binding rather than later on first use.
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.authorHeader = Utils.findRequiredViewAsType(source, R.id.author_header, "field 'authorHeader'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLv = Utils.findRequiredViewAsType(source, R.id.tv_lv, "field 'tvLv'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    RankNewAuthorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in binding order, then the three stored views have their listeners
    // detached.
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
    target.tvAuthorRankExplain = null;
    target.viewLineShadow = null;
    target.llUserInfo = null;
    target.tvRank = null;
    target.authorHeader = null;
    target.tvName = null;
    target.tvLv = null;
    target.tvCount = null;
    target.tvBookName = null;
    target.tvUnit = null;

    // Each stored view loses its listener, so a later click cannot reach the fragment after
    // unbind.
    tvTimeRankLatitudeTypeView.setOnClickListener(null);
    tvTimeRankLatitudeTypeView = null;
    tvProductRankLatitudeTypeView.setOnClickListener(null);
    tvProductRankLatitudeTypeView = null;
    tvAuthorRankExplainView.setOnClickListener(null);
    tvAuthorRankExplainView = null;
  }
}
