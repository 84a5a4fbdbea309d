/*
 * Butter Knife binding for KMHRankNewAuthorFragment. The constructor looks up every required view
 * under the given root and writes it into the fragment's fields. Three text views also get
 * debouncing listeners that forward to onViewClicked(v), and references to them are kept here.
 * unbind nulls the fragment fields, removes those three listeners, and can run only once.
 */
package com.raldazo.icartoon2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class KMHRankNewAuthorFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind. A second unbind detects this and throws.
   */
  private KMHRankNewAuthorFragment target;

  /**
   * Kept only so unbind can clear the listeners on these three clickable views.
   */
  private View tvTimeRankLatitudeTypeView;

  private View tvProductRankLatitudeTypeView;

  private View tvAuthorRankExplainView;

  /**
   * There is no one-argument form here. The fragment must pass its inflated root view, and any id
   * missing under that root makes a lookup throw.
   */
  public KMHRankNewAuthorFragment_ViewBinding(final KMHRankNewAuthorFragment target, View source) {
    this.target = target;

    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_tool_bar_c, "field 'myToolBar'", MyToolBar.class);
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
    target.sortTypeList = Utils.findRequiredViewAsType(source, R.id.sort_type_list, "field 'sortTypeList'", RecyclerViewEmpty.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", FrameLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // rankComicList is found under the can_scroll_view id, not an id matching its own name.
    target.rankComicList = Utils.findRequiredViewAsType(source, R.id.can_scroll_view, "field 'rankComicList'", RecyclerViewEmpty.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
    target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", CoordinatorLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    View view;
    // This view and the product and explain views all forward to one onViewClicked(v). The
    // fragment tells them apart by the view's id.
    view = Utils.findRequiredView(source, R.id.tv_time_rank_latitude_type, "field 'tvTimeRankLatitudeType' and method 'onViewClicked'");
    target.tvTimeRankLatitudeType = Utils.castView(view, R.id.tv_time_rank_latitude_type, "field 'tvTimeRankLatitudeType'", TextView.class);
    tvTimeRankLatitudeTypeView = view;
    // The debouncing wrapper drops quick repeat taps before onViewClicked is reached.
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
    view = Utils.findRequiredView(source, R.id.tv_author_rank_explain, "field 'tvAuthorRankExplain' and method 'onViewClicked'");
    target.tvAuthorRankExplain = Utils.castView(view, R.id.tv_author_rank_explain, "field 'tvAuthorRankExplain'", TextView.class);
    tvAuthorRankExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // viewLineShadow and llUserInfo are bound as plain View with no type check, so any view type
    // at those ids is accepted.
    target.viewLineShadow = Utils.findRequiredView(source, R.id.view_line_shadow, "field 'viewLineShadow'");
    target.llUserInfo = Utils.findRequiredView(source, R.id.ll_user_info, "field 'llUserInfo'");
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    // From here to the end, the bindings fill the user info row: rank, avatar, name, level badge,
    // count, book name and unit. None of them is clickable.
    target.authorHeader = Utils.findRequiredViewAsType(source, R.id.author_header, "field 'authorHeader'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivLvBg = Utils.findRequiredViewAsType(source, R.id.iv_lv_bg, "field 'ivLvBg'", ImageView.class);
    target.tvLv = Utils.findRequiredViewAsType(source, R.id.tv_lv, "field 'tvLv'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    KMHRankNewAuthorFragment target = this.target;
    // Guard against a repeated unbind; target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field set in the constructor, so the fragment no longer holds destroyed views.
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
    target.ivLvBg = null;
    target.tvLv = null;
    target.tvCount = null;
    target.tvBookName = null;
    target.tvUnit = null;

    // Each listener is removed before its reference is dropped. This releases the anonymous
    // listener's hold on the fragment.
    tvTimeRankLatitudeTypeView.setOnClickListener(null);
    tvTimeRankLatitudeTypeView = null;
    tvProductRankLatitudeTypeView.setOnClickListener(null);
    tvProductRankLatitudeTypeView = null;
    tvAuthorRankExplainView.setOnClickListener(null);
    tvAuthorRankExplainView = null;
  }
}
