/*
 * Binds the activity's six view fields to views found by id and clears them on unbind.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class AchievementBadgeActivity_ViewBinding implements Unbinder {
  private AchievementBadgeActivity target;

  /**
   * With no explicit root, the window's decor view is used, so ids are searched across the whole
   * window. This calls the two-argument constructor.
   */
  public AchievementBadgeActivity_ViewBinding(AchievementBadgeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing under source or the view has another type, so every
   * one of the six views must exist in the layout.
   */
  public AchievementBadgeActivity_ViewBinding(AchievementBadgeActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
    target.sdvBg = Utils.findRequiredViewAsType(source, R.id.sdv_bg, "field 'sdvBg'", SimpleDraweeView.class);
    target.sdvBgGray = Utils.findRequiredViewAsType(source, R.id.sdv_bg_gray, "field 'sdvBgGray'", SimpleDraweeView.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPagerFixed.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_empty, "field 'mRecyclerView'", RecyclerViewEmpty.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
  }

  @Override
  public void unbind() {
    AchievementBadgeActivity target = this.target;
    // Only the first unbind clears the fields; any later call throws because the target reference
    // is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.sdvBg = null;
    target.sdvBgGray = null;
    target.vpPager = null;
    target.mRecyclerView = null;
    target.loadingView = null;
  }
}
