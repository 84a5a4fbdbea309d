/*
 * Copies views from the activity's layout into fields of MePackageActivity and routes clicks on
 * the two rows to the activity's onClick. The constructor binds everything, and unbind reverses
 * it. The rlTequan and rlDaoju fields keep the clickable rows, so unbind can later detach their
 * listeners. The target field holds the bound activity until unbind, which then sets it to null.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.ViewPagerFixed;

public class MePackageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks that the bindings are already cleared.
   */
  private MePackageActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on this row.
   */
  private View rlTequan;

  private View rlDaoju;

  public MePackageActivity_ViewBinding(MePackageActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MePackageActivity_ViewBinding(final MePackageActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerFixed.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivTequan = Utils.findRequiredViewAsType(source, R.id.iv_tequan, "field 'ivTequan'", ImageView.class);
    target.tvTequan = Utils.findRequiredViewAsType(source, R.id.tv_tequan, "field 'tvTequan'", TextView.class);
    target.ivDaoju = Utils.findRequiredViewAsType(source, R.id.iv_daoju, "field 'ivDaoju'", ImageView.class);
    target.tvDaoju = Utils.findRequiredViewAsType(source, R.id.tv_daoju, "field 'tvDaoju'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_tequan, "method 'onClick'");
    rlTequan = view;
    // The debouncing listener drops rapid repeated clicks before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_daoju, "method 'onClick'");
    rlDaoju = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MePackageActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.rlRoot = null;
    target.ivBack = null;
    target.rlToolbar = null;
    target.tvRight = null;
    target.ivTequan = null;
    target.tvTequan = null;
    target.ivDaoju = null;
    target.tvDaoju = null;

    // Clearing the listener drops the anonymous class's reference to the activity.
    rlTequan.setOnClickListener(null);
    rlTequan = null;
    rlDaoju.setOnClickListener(null);
    rlDaoju = null;
  }
}
