/*
 * Looks up four views of the activity's layout by resource id, stores them in the activity's
 * fields, and clears those fields again on unbind through ButterKnife's Unbinder interface; no
 * click listeners are attached, so the binder holds only the activity.
 */
package com.raldazo.novel.ui.read;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.tab.TabPagerView;

public class NovelCatalogMarkActivity_ViewBinding implements Unbinder {
  private NovelCatalogMarkActivity target;

  public NovelCatalogMarkActivity_ViewBinding(NovelCatalogMarkActivity target) {
    // Uses the window's decor view as the search root, so each id may sit anywhere in the
    // activity's window content.
    this(target, target.getWindow().getDecorView());
  }

  public NovelCatalogMarkActivity_ViewBinding(NovelCatalogMarkActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.mTabPager = Utils.findRequiredViewAsType(source, R.id.tl_read_side_tab, "field 'mTabPager'", TabPagerView.class);
    target.vpReadSidePager = Utils.findRequiredViewAsType(source, R.id.vp_read_side_pager, "field 'vpReadSidePager'", ViewPager.class);
    target.ivSortType = Utils.findRequiredViewAsType(source, R.id.iv_sort_type, "field 'ivSortType'", ImageView.class);
  }

  @Override
  public void unbind() {
    NovelCatalogMarkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes every later unbind call fail with the exception
    // above.
    this.target = null;

    target.ivBack = null;
    target.mTabPager = null;
    target.vpReadSidePager = null;
    target.ivSortType = null;
  }
}
