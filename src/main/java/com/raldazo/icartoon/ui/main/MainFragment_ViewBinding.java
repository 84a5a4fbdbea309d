/*
 * Wires a main fragment's header, tab pager, countdown and shortcut views into its fields, and
 * routes seven clickable views to one click handler. The constructor finds each view by id in the
 * root and stores it on the target. For the clickable views it also keeps a private reference and
 * installs a debouncing listener that calls target.click with the clicked view. unbind nulls the
 * target's fields, then uses the private references to detach those listeners; it can run only
 * once.
 */
package com.raldazo.icartoon.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.tab.TabPagerViewMain;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  /**
   * These seven references exist so unbind can clear the listeners; six of these views are also
   * stored on the target, while tv_main_search is kept only here.
   */
  private View toolBarView;
  private View ivChooseView;
  private View ivAdMainView;
  private View gameCenterEnterView;
  private View welfareCenterEnterView;
  private View mallCenterEnterView;
  private View mainSearchView;

  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tool_bar, "field 'toolBar' and method 'click'");
    target.toolBar = Utils.castView(view, R.id.tool_bar, "field 'toolBar'", LinearLayout.class);
    toolBarView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after another, so a quick
    // double tap on the toolbar reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener forwards to the same click method, which has to tell the views apart by
        // the id of its argument.
        target.click(clicked);
      }
    });
    target.tabPager = Utils.findRequiredViewAsType(source, R.id.tab_pager, "field 'tabPager'", TabPagerViewMain.class);
    target.flTop = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'flTop'", FrameLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerFixed.class);
    view = Utils.findRequiredView(source, R.id.iv_choose, "field 'ivChoose' and method 'click'");
    target.ivChoose = Utils.castView(view, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
    ivChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ad_main, "field 'ivAdMain' and method 'click'");
    target.ivAdMain = Utils.castView(view, R.id.iv_ad_main, "field 'ivAdMain'", ImageView.class);
    ivAdMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_game_center_enter, "field 'mIvGameCenterEnter' and method 'click'");
    // Stored without a cast because the target field takes a plain View; the lookup still throws
    // if the id is missing.
    target.mIvGameCenterEnter = view;
    gameCenterEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_welfare_center_enter, "field 'ivWelfareCenterEnter' and method 'click'");
    target.ivWelfareCenterEnter = view;
    welfareCenterEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mall_center_enter, "field 'ivMallCenterEnter' and method 'click'");
    target.ivMallCenterEnter = view;
    mallCenterEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mStatusBar'");
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", LinearLayout.class);
    target.ivHeaderBg = Utils.findRequiredView(source, R.id.iv_header_bg, "field 'ivHeaderBg'");
    target.mSdCountdown = Utils.findRequiredViewAsType(source, R.id.sd_countdown, "field 'mSdCountdown'", SimpleDraweeView.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    target.flCountdown = Utils.findRequiredViewAsType(source, R.id.fl_countdown, "field 'flCountdown'", FrameLayout.class);
    // Only a click target: the search view has no field on the fragment, so mainSearchView is its
    // sole reference.
    view = Utils.findRequiredView(source, R.id.tv_main_search, "method 'click'");
    mainSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second call fails at the check above instead of working on
    // fields that are already null.
    this.target = null;

    target.toolBar = null;
    target.tabPager = null;
    target.flTop = null;
    target.viewPager = null;
    target.ivChoose = null;
    target.ivAdMain = null;
    target.mIvGameCenterEnter = null;
    target.ivWelfareCenterEnter = null;
    target.ivMallCenterEnter = null;
    target.mStatusBar = null;
    target.appbar = null;
    target.ivHeaderBg = null;
    target.mSdCountdown = null;
    target.tvCountdown = null;
    target.flCountdown = null;

    // Listeners are detached through the saved references, because the target's fields were nulled
    // above and tv_main_search never had one.
    toolBarView.setOnClickListener(null);
    toolBarView = null;
    ivChooseView.setOnClickListener(null);
    ivChooseView = null;
    ivAdMainView.setOnClickListener(null);
    ivAdMainView = null;
    gameCenterEnterView.setOnClickListener(null);
    gameCenterEnterView = null;
    welfareCenterEnterView.setOnClickListener(null);
    welfareCenterEnterView = null;
    mallCenterEnterView.setOnClickListener(null);
    mallCenterEnterView = null;
    mainSearchView.setOnClickListener(null);
    mainSearchView = null;
  }
}
