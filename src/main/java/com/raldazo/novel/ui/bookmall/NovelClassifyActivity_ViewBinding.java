/*
 * ButterKnife binding for NovelClassifyActivity. The constructor looks up each required view under
 * the given root, assigns it to the activity's fields and wires the back button to onViewClicked.
 * unbind reverses all of this.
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
import com.raldazo.icartoon.view.tab.TabPagerView;
import com.raldazo.novel.view.progress.NovelProgressLoadingView;

public class NovelClassifyActivity_ViewBinding implements Unbinder {
  private NovelClassifyActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back button.
   */
  private View ivBackClickView;

  public NovelClassifyActivity_ViewBinding(NovelClassifyActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public NovelClassifyActivity_ViewBinding(final NovelClassifyActivity target, View source) {
    this.target = target;

    View view;
    target.tabWidget = Utils.findRequiredViewAsType(source, R.id.tab_widget, "field 'tabWidget'", TabPagerView.class);
    target.llTabPager = Utils.findRequiredViewAsType(source, R.id.ll_tab_pager, "field 'llTabPager'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerFixed.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", NovelProgressLoadingView.class);
    // findRequiredView throws if the id is absent. The message names both the field and the
    // handler method, so a layout without iv_back fails at bind time with a clear cause.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // The debouncing listener drops extra clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NovelClassifyActivity target = this.target;
    // A second call to unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabWidget = null;
    target.llTabPager = null;
    target.viewPager = null;
    target.loadingView = null;
    target.ivBack = null;

    // The listener is removed through the kept view reference, because the activity's field for
    // that view was already nulled just above.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
  }
}
