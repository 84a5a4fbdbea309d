/*
 * Connects NovelRecentBrowseActivity's annotated fields to views found by id under a root view,
 * casting each view to its declared type, and routes debounced clicks on the clear-record button
 * to onViewClicked. unbind reverses this by nulling the fields and removing the click listener,
 * and it may be called only once.
 */
package com.raldazo.novel.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.novel.view.progress.NovelProgressLoadingView;
import com.raldazo.novel.view.toolbar.NovelMyToolBar;

public class NovelRecentBrowseActivity_ViewBinding implements Unbinder {
  private NovelRecentBrowseActivity target;

  private View viewTvClearRecord;

  public NovelRecentBrowseActivity_ViewBinding(NovelRecentBrowseActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NovelRecentBrowseActivity_ViewBinding(final NovelRecentBrowseActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws with a message naming the field if the view is missing or has another
    // type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", NovelMyToolBar.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mContentView'", RecyclerViewEmpty.class);
    target.mLoadMoreView = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mLoadMoreView'", LoadMoreView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshView'", CanRefreshLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", NovelProgressLoadingView.class);
    // The clear button is fetched as a plain View first because it serves both the tvClear field
    // and the click binding.
    view = Utils.findRequiredView(source, R.id.tv_clear_record, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tv_clear_record, "field 'tvClear'", TextView.class);
    // Kept so that unbind can detach the listener after the target's fields are cleared.
    viewTvClearRecord = view;
    // Debouncing drops rapid repeated taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NovelRecentBrowseActivity target = this.target;
    // A second unbind throws, because target is cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mContentView = null;
    target.mLoadMoreView = null;
    target.mRefreshView = null;
    target.mLoadingView = null;
    target.tvClear = null;

    viewTvClearRecord.setOnClickListener(null);
    viewTvClearRecord = null;
  }
}
