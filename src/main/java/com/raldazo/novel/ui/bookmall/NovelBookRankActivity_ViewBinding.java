/*
 * Connects NovelBookRankActivity's annotated fields and click method to views found by id in a
 * source view, which by default is the window's decor view. The constructor assigns each field and
 * wraps the back and right toolbar views in debouncing click listeners that call onViewClicked.
 * unbind nulls every field and detaches both listeners, and a second call throws.
 */
package com.raldazo.novel.ui.bookmall;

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
import com.google.android.material.appbar.AppBarLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.novel.view.progress.NovelProgressLoadingView;
import com.raldazo.novel.view.progress.NovelProgressRefreshView;

public class NovelBookRankActivity_ViewBinding implements Unbinder {
  private NovelBookRankActivity target;

  /**
   * These references are kept so unbind can still remove the listeners after the target's fields
   * have been cleared.
   */
  private View viewIvBack;

  private View viewToolBarRight;

  public NovelBookRankActivity_ViewBinding(NovelBookRankActivity target) {
    // Searching the decor view covers the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public NovelBookRankActivity_ViewBinding(final NovelBookRankActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.tvSortType = Utils.findRequiredViewAsType(source, R.id.tv_sort_type, "field 'tvSortType'", TextView.class);
    target.llSortType = Utils.findRequiredViewAsType(source, R.id.ll_sort_type, "field 'llSortType'", LinearLayout.class);
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", NovelProgressRefreshView.class);
    target.sortTypeList = Utils.findRequiredViewAsType(source, R.id.sort_type_list, "field 'sortTypeList'", RecyclerViewEmpty.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", FrameLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.rankNovelList = Utils.findRequiredViewAsType(source, R.id.can_scroll_view, "field 'rankNovelList'", RecyclerViewEmpty.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", NovelProgressLoadingView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LoadMoreView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", CoordinatorLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    View view;
    // The same view backs both the field and the click method, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener filters rapid repeated clicks before forwarding the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'toolBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tool_bar_right, "field 'toolBarRight' and method 'onViewClicked'");
    target.toolBarRight = Utils.castView(view, R.id.tool_bar_right, "field 'toolBarRight'", TextView.class);
    viewToolBarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivToolBarRightTag = Utils.findRequiredViewAsType(source, R.id.iv_tool_bar_right_tag, "field 'ivToolBarRightTag'", ImageView.class);
    // viewPopBg is a plain View, so no cast is needed.
    target.viewPopBg = Utils.findRequiredView(source, R.id.view_pop_bg, "field 'viewPopBg'");
  }

  @Override
  public void unbind() {
    NovelBookRankActivity target = this.target;
    // Calling unbind a second time throws, because target is nulled below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSortType = null;
    target.llSortType = null;
    target.canRefreshHeader = null;
    target.sortTypeList = null;
    target.toolBar = null;
    target.appBarLayout = null;
    target.rankNovelList = null;
    // The activity's request callbacks test loadingView for null to drop responses that arrive
    // after this point.
    target.loadingView = null;
    target.footer = null;
    target.llBottom = null;
    target.canContentView = null;
    target.refresh = null;
    target.ivBack = null;
    target.toolBarTitle = null;
    target.toolBarRight = null;
    target.ivToolBarRightTag = null;
    target.viewPopBg = null;

    // The listeners are detached through the stored views, since target.ivBack and
    // target.toolBarRight are already null.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewToolBarRight.setOnClickListener(null);
    viewToolBarRight = null;
  }
}
