/*
 * Binds FansRankListNew2Activity to its layout. The constructor looks up each required view and
 * stores it in the matching activity field. It gives iv_rule, rl_rule and iv_rank_all debounced
 * click listeners that all forward to onViewClicked, which tells them apart by id. unbind clears
 * those fields and detaches the three listeners, and it throws if called a second time.
 */
package com.raldazo.icartoon.ui.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.tab.TabPagerView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class FansRankListNew2Activity_ViewBinding implements Unbinder {
  private FansRankListNew2Activity target;

  private View ivRuleView;

  private View rlRuleView;

  private View ivRankAllView;

  /**
   * Searches from the window's decor view, so the layout must be set before this constructor runs,
   * as initView does before binding.
   */
  public FansRankListNew2Activity_ViewBinding(FansRankListNew2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FansRankListNew2Activity_ViewBinding(final FansRankListNew2Activity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", MyToolBar.class);
    target.mTabWidget = Utils.findRequiredViewAsType(source, R.id.tab_pager, "field 'mTabWidget'", TabPagerView.class);
    target.mFlTop = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'mFlTop'", FrameLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPagerFixed.class);
    // iv_rule is both a bound field and a click target, so it is found once and then cast to
    // ImageView for mRule; the message names both uses if it is missing.
    view = Utils.findRequiredView(source, R.id.iv_rule, "field 'mRule' and method 'onViewClicked'");
    target.mRule = Utils.castView(view, R.id.iv_rule, "field 'mRule'", ImageView.class);
    ivRuleView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a fast double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
    // rl_rule and iv_rank_all have no fields; their views are kept only so unbind can remove the
    // listeners.
    view = Utils.findRequiredView(source, R.id.rl_rule, "method 'onViewClicked'");
    rlRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rank_all, "method 'onViewClicked'");
    ivRankAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FansRankListNew2Activity target = this.target;
    // Guards against a second unbind, when target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mTabWidget = null;
    target.mFlTop = null;
    target.mViewPager = null;
    target.mRule = null;
    target.mLoadingView = null;

    ivRuleView.setOnClickListener(null);
    ivRuleView = null;
    rlRuleView.setOnClickListener(null);
    rlRuleView = null;
    ivRankAllView.setOnClickListener(null);
    ivRankAllView = null;
  }
}
