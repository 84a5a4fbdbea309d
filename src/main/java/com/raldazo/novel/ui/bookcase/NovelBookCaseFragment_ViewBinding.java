/*
 * Connects NovelBookCaseFragment to its layout: the constructor finds each view by id in source,
 * casts it to the field's type and stores it on the target, failing with the quoted description if
 * a view is missing or of the wrong type. Four ids get debounced click listeners that forward to
 * onViewClicked, and those views are kept so unbind can detach them. unbind clears the target's
 * fields and listeners and may run only once.
 */
package com.raldazo.novel.ui.bookcase;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.novel.view.progress.NovelProgressLoadingView;
import com.raldazo.novel.view.progress.NovelProgressRefreshView;

public class NovelBookCaseFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private NovelBookCaseFragment target;

  private View ivSearchView;
  private View ivMoreView;
  private View flBackView;
  private View tvGoMallView;

  /**
   * source must be the fragment's inflated root, so this runs after the fragment's layout has been
   * set.
   */
  public NovelBookCaseFragment_ViewBinding(NovelBookCaseFragment target, View source) {
    this.target = target;

    View view;
    target.mCanRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'mCanRefreshHeader'", NovelProgressRefreshView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onViewClicked'");
    target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    ivSearchView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // sends a single onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onViewClicked'");
    target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mRlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'mRlToolbar'", RelativeLayout.class);
    target.mTvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'mTvReadNum'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerView'", RecyclerViewEmpty.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", NovelProgressLoadingView.class);
    target.mRlBookCaseEmpty = Utils.findRequiredViewAsType(source, R.id.rl_book_case_empty, "field 'mRlBookCaseEmpty'", RelativeLayout.class);
    // fl_back and tv_go_mall have no field; they are looked up only to route clicks, and the view
    // is kept for unbind.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_mall, "method 'onViewClicked'");
    tvGoMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    NovelBookCaseFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCanRefreshHeader = null;
    target.mIvBack = null;
    target.mIvSearch = null;
    target.mIvMore = null;
    target.mRlToolbar = null;
    target.mTvReadNum = null;
    target.mRecyclerView = null;
    target.mRefresh = null;
    target.mLoadingView = null;
    target.mRlBookCaseEmpty = null;

    // Removing the listeners stops these views from holding references back to the fragment.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
    tvGoMallView.setOnClickListener(null);
    tvGoMallView = null;
  }
}
