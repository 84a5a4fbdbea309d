/*
 * Connects GameDetailActivity's annotated fields to views under a source view, and routes clicks
 * on the share icon, the download frame and the look text to the activity's single
 * onViewClicked(View), which must tell them apart by view id. The one-argument constructor
 * searches the window's decor view. unbind nulls every field, then removes the three click
 * listeners through the views it kept. A binding can be unbound only once.
 */
package com.raldazo.icartoon.ui.gamecenter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.tab.TabPagerNewView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class GameDetailActivity_ViewBinding implements Unbinder {
  private GameDetailActivity target;

  /**
   * The three clickable views are kept apart from the activity's fields, so their listeners can
   * still be removed after those fields are nulled.
   */
  private View ivGameShareView;

  private View flGameDownloadView;

  private View tvGameLookView;

  public GameDetailActivity_ViewBinding(GameDetailActivity target) {
    // The decor view is the root of the whole window, so every id in the activity layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public GameDetailActivity_ViewBinding(final GameDetailActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once, with findRequiredView.
    // castView then checks its type for the field, and the same View object takes the listener.
    view = Utils.findRequiredView(source, R.id.iv_game_share, "field 'mIvGameShare' and method 'onViewClicked'");
    target.mIvGameShare = Utils.castView(view, R.id.iv_game_share, "field 'mIvGameShare'", ImageView.class);
    ivGameShareView = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap
    // triggers the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The download frame is bound the same way as the share icon, and its clicks reach the same
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.fl_game_download, "field 'mFlGameDownload' and method 'onViewClicked'");
    target.mFlGameDownload = Utils.castView(view, R.id.fl_game_download, "field 'mFlGameDownload'", FrameLayout.class);
    flGameDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Fields with no click handler are found and type-checked in a single call, and a missing id
    // or wrong type throws with the field named.
    target.mCanRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'mCanRefreshHeader'", ProgressRefreshView.class);
    target.mIvGameDetailTop = Utils.findRequiredViewAsType(source, R.id.iv_game_detail_top, "field 'mIvGameDetailTop'", SimpleDraweeView.class);
    target.mIvGameDetailPic = Utils.findRequiredViewAsType(source, R.id.iv_game_detail_pic, "field 'mIvGameDetailPic'", SimpleDraweeView.class);
    target.mTvGameDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_game_detail_title, "field 'mTvGameDetailTitle'", TextView.class);
    target.mTvGameDetailNum = Utils.findRequiredViewAsType(source, R.id.tv_game_detail_num, "field 'mTvGameDetailNum'", TextView.class);
    target.mTvGameDetailScore = Utils.findRequiredViewAsType(source, R.id.tv_game_detail_score, "field 'mTvGameDetailScore'", TextView.class);
    target.mIvDetailStar1 = Utils.findRequiredViewAsType(source, R.id.iv_detail_star1, "field 'mIvDetailStar1'", ImageView.class);
    target.mIvDetailStar2 = Utils.findRequiredViewAsType(source, R.id.iv_detail_star2, "field 'mIvDetailStar2'", ImageView.class);
    target.mIvDetailStar3 = Utils.findRequiredViewAsType(source, R.id.iv_detail_star3, "field 'mIvDetailStar3'", ImageView.class);
    target.mIvDetailStar4 = Utils.findRequiredViewAsType(source, R.id.iv_detail_star4, "field 'mIvDetailStar4'", ImageView.class);
    target.mIvDetailStar5 = Utils.findRequiredViewAsType(source, R.id.iv_detail_star5, "field 'mIvDetailStar5'", ImageView.class);
    target.mLlDetailStar = Utils.findRequiredViewAsType(source, R.id.ll_detail_star, "field 'mLlDetailStar'", LinearLayout.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.can_scroll_view, "field 'mViewPager'", ViewPagerFixed.class);
    target.mLlPager = Utils.findRequiredViewAsType(source, R.id.ll_pager, "field 'mLlPager'", LinearLayout.class);
    target.mCanContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mCanContentView'", CoordinatorLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
    target.tabPager = Utils.findRequiredViewAsType(source, R.id.tab_pager, "field 'tabPager'", TabPagerNewView.class);
    // The look text is the third click target sent to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_game_look, "field 'mTvGameLook' and method 'onViewClicked'");
    target.mTvGameLook = Utils.castView(view, R.id.tv_game_look, "field 'mTvGameLook'", TextView.class);
    tvGameLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDowningNum = Utils.findRequiredViewAsType(source, R.id.tv_downing_num, "field 'tvDowningNum'", TextView.class);
    target.mFabImage = Utils.findRequiredViewAsType(source, R.id.fab_image, "field 'mFabImage'", ImageView.class);
    target.mFab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mFab'", FrameLayout.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", MyToolBar.class);
    target.ivGameDownload = Utils.findRequiredViewAsType(source, R.id.iv_game_download, "field 'ivGameDownload'", ImageView.class);
  }

  @Override
  public void unbind() {
    GameDetailActivity target = this.target;
    // A second unbind fails here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGameShare = null;
    target.mFlGameDownload = null;
    target.mCanRefreshHeader = null;
    target.mIvGameDetailTop = null;
    target.mIvGameDetailPic = null;
    target.mTvGameDetailTitle = null;
    target.mTvGameDetailNum = null;
    target.mTvGameDetailScore = null;
    target.mIvDetailStar1 = null;
    target.mIvDetailStar2 = null;
    target.mIvDetailStar3 = null;
    target.mIvDetailStar4 = null;
    target.mIvDetailStar5 = null;
    target.mLlDetailStar = null;
    target.mAppbar = null;
    target.mViewPager = null;
    target.mLlPager = null;
    target.mCanContentView = null;
    target.mRefresh = null;
    target.mLoadingView = null;
    target.tabPager = null;
    target.mTvGameLook = null;
    target.tvDowningNum = null;
    target.mFabImage = null;
    target.mFab = null;
    target.mToolBar = null;
    target.ivGameDownload = null;

    // Listeners are removed through the kept references because the activity's matching fields
    // were just nulled.
    ivGameShareView.setOnClickListener(null);
    ivGameShareView = null;
    flGameDownloadView.setOnClickListener(null);
    flGameDownloadView = null;
    tvGameLookView.setOnClickListener(null);
    tvGameLookView = null;
  }
}
