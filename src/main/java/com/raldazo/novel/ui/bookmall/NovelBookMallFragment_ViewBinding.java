/*
 * Connects NovelBookMallFragment's annotated fields and its click handler to views under a given
 * root, and undoes that in unbind. The constructor looks up each view by id, and ButterKnife's
 * required-view helpers throw an exception naming the field when a view is missing or has the
 * wrong type. unbind clears the fields, detaches both click listeners and may run only once.
 */
package com.raldazo.novel.ui.bookmall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.novel.view.TaggleBookMallPagerView;

public class NovelBookMallFragment_ViewBinding implements Unbinder {
  private NovelBookMallFragment target;

  /**
   * searchView and backView are kept only so that unbind can remove their click listeners. fl_back
   * has no field on the fragment, so backView is the only reference to it.
   */
  private View searchView;

  private View backView;

  public NovelBookMallFragment_ViewBinding(final NovelBookMallFragment target, View source) {
    this.target = target;

    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPagerFixed.class);
    target.viewStateBar = Utils.findRequiredView(source, R.id.view_state_bar, "field 'viewStateBar'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivBackBg = Utils.findRequiredViewAsType(source, R.id.iv_back_bg, "field 'ivBackBg'", ImageView.class);
    target.tabPager = Utils.findRequiredViewAsType(source, R.id.tab_pager, "field 'tabPager'", TaggleBookMallPagerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'OnClickView'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    searchView = view;
    // DebouncingOnClickListener drops further clicks until the reset from the previous click has
    // run on the main thread, so a fast double tap reaches OnClickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.llMainBookmallToolBar = Utils.findRequiredViewAsType(source, R.id.ll_main_bookmall_tool_bar, "field 'llMainBookmallToolBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'OnClickView'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NovelBookMallFragment target = this.target;
    // target is cleared before anything else, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpPager = null;
    target.viewStateBar = null;
    target.ivBack = null;
    target.ivBackBg = null;
    target.tabPager = null;
    target.ivSearch = null;
    target.llMainBookmallToolBar = null;

    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
