/*
 * Connects GameCenterMainActivity's annotated fields to the views with matching ids under a source
 * view, and routes clicks on the download frame to onViewClicked. The one-argument constructor
 * searches the window's decor view. unbind nulls every field and removes the listener, and it may
 * run only once per binding.
 */
package com.raldazo.icartoon.ui.gamecenter;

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
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class GameCenterMainActivity_ViewBinding implements Unbinder {
  private GameCenterMainActivity target;

  private View flGameDownloadView;

  public GameCenterMainActivity_ViewBinding(GameCenterMainActivity target) {
    // The decor view is the root of the whole window, so it holds every id the activity layout
    // sets.
    this(target, target.getWindow().getDecorView());
  }

  public GameCenterMainActivity_ViewBinding(final GameCenterMainActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type. The quoted field name appears in
    // that error message.
    target.mCanRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'mCanRefreshHeader'", ProgressRefreshView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerView'", RecyclerViewEmpty.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", LoadMoreView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
    target.tvDowningNum = Utils.findRequiredViewAsType(source, R.id.tv_downing_num, "field 'tvDowningNum'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
    target.ivGameDownload = Utils.findRequiredViewAsType(source, R.id.iv_game_download, "field 'ivGameDownload'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_game_download, "method 'onViewClicked'");
    // Keeps the clickable view so unbind can remove its listener after the activity's fields are
    // nulled.
    flGameDownloadView = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap
    // opens the download screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    GameCenterMainActivity target = this.target;
    // A second unbind fails here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCanRefreshHeader = null;
    target.mRecyclerView = null;
    target.mFooter = null;
    target.mRefresh = null;
    target.mLoadingView = null;
    target.tvDowningNum = null;
    target.toolBar = null;
    target.ivGameDownload = null;

    flGameDownloadView.setOnClickListener(null);
    flGameDownloadView = null;
  }
}
