/*
 * Binds GameNewsContentActivity's annotated fields to views in its layout and forwards clicks on
 * the "look" text to onViewClicked. Each lookup fails if the id is missing or has the wrong type.
 * unbind works once, nulling every bound field and detaching the one click listener the
 * constructor added.
 */
package com.raldazo.icartoon.ui.gamecenter;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class GameNewsContentActivity_ViewBinding implements Unbinder {
  private GameNewsContentActivity target;

  /**
   * Kept so unbind can detach its listener after the target's field is nulled.
   */
  private View tvGameLookView;

  public GameNewsContentActivity_ViewBinding(GameNewsContentActivity target) {
    // Uses the window's decor view as root, so it works only after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public GameNewsContentActivity_ViewBinding(final GameNewsContentActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", MyToolBar.class);
    target.mTvGameContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_game_content_title, "field 'mTvGameContentTitle'", TextView.class);
    target.mTvGameContentTime = Utils.findRequiredViewAsType(source, R.id.tv_game_content_time, "field 'mTvGameContentTime'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mCanRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'mCanRefreshHeader'", ProgressRefreshView.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", LoadMoreView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_game_look, "field 'mTvGameLook' and method 'onViewClicked'");
    target.mTvGameLook = Utils.castView(view, R.id.tv_game_look, "field 'mTvGameLook'", TextView.class);
    tvGameLookView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap opens the detail screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mViewGameLook = Utils.findRequiredView(source, R.id.view_game_look, "field 'mViewGameLook'");
  }

  @Override
  public void unbind() {
    GameNewsContentActivity target = this.target;
    // A second call throws because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mTvGameContentTitle = null;
    target.mTvGameContentTime = null;
    target.mWebView = null;
    target.mCanRefreshHeader = null;
    target.mFooter = null;
    target.mRefresh = null;
    target.mLoadingView = null;
    target.mTvGameLook = null;
    target.mViewGameLook = null;

    // Detaches the listener so it no longer calls into the activity.
    tvGameLookView.setOnClickListener(null);
    tvGameLookView = null;
  }
}
