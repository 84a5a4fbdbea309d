/*
 * Binds ten view fields of StoreActivity to their views by id, and on unbind sets them back to
 * null. Each lookup is required, so binding throws if an id is absent or its view is not of the
 * requested type. The quoted field names only feed that error message. No click listeners are set
 * here, so unbind only clears fields.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.google.android.material.appbar.AppBarLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class StoreActivity_ViewBinding implements Unbinder {
  private StoreActivity target;

  public StoreActivity_ViewBinding(StoreActivity target) {
    // Looks views up under the window's decor view, which exists only once the activity's layout
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  public StoreActivity_ViewBinding(StoreActivity target, View source) {
    this.target = target;

    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Looked up without a type check, so this field accepts any kind of view with that id.
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.ivShopBluePink = Utils.findRequiredViewAsType(source, R.id.iv_shop_bluepink, "field 'ivShopBluePink'", ImageView.class);
    target.ivShopTopLight = Utils.findRequiredViewAsType(source, R.id.iv_shop_top_light, "field 'ivShopTopLight'", ImageView.class);
    // Two separate RecyclerViewEmpty instances are bound, one for can_content_view and one for
    // can_content_view_tab.
    target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerViewEmpty'", RecyclerViewEmpty.class);
    target.mRecyclerViewEmptyFloat = Utils.findRequiredViewAsType(source, R.id.can_content_view_tab, "field 'mRecyclerViewEmptyFloat'", RecyclerViewEmpty.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerFixed.class);
  }

  @Override
  public void unbind() {
    StoreActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRoot = null;
    target.tvTitle = null;
    target.viewBg = null;
    target.toolBar = null;
    target.appBarLayout = null;
    target.ivShopBluePink = null;
    target.ivShopTopLight = null;
    target.mRecyclerViewEmpty = null;
    target.mRecyclerViewEmptyFloat = null;
    target.viewPager = null;
  }
}
