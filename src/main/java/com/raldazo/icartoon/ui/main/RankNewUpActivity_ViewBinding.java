/*
 * Assigns the five view fields of RankNewUpActivity from its layout and clears them again in
 * unbind. The one-argument constructor searches the whole window of the activity.
 */
package com.raldazo.icartoon.ui.main;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.tab.TabPagerView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class RankNewUpActivity_ViewBinding implements Unbinder {
  private RankNewUpActivity target;

  public RankNewUpActivity_ViewBinding(RankNewUpActivity target) {
    // The decor view is the root of the window, so ids from the layout set by setContentView are
    // only found if binding happens after that call.
    this(target, target.getWindow().getDecorView());
  }

  public RankNewUpActivity_ViewBinding(RankNewUpActivity target, View source) {
    this.target = target;

    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'myToolBar'", MyToolBar.class);
    target.tabWidget = Utils.findRequiredViewAsType(source, R.id.tab_widget, "field 'tabWidget'", TabPagerView.class);
    target.llTabPager = Utils.findRequiredViewAsType(source, R.id.ll_tab_pager, "field 'llTabPager'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerFixed.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
  }

  @Override
  public void unbind() {
    RankNewUpActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.tabWidget = null;
    target.llTabPager = null;
    target.viewPager = null;
    target.loadingView = null;
  }
}
