/*
 * Connects PrivateSettingActivity's annotated fields to the views of its layout and routes clicks
 * on the two rows to onViewClicked. The constructor looks up each view by id and fails if one is
 * absent or of the wrong type. It keeps its own references to the two clickable rows. unbind
 * clears the activity's fields, detaches those listeners, and may run only once.
 */
package com.raldazo.icartoon.ui.set;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.PureSwitchView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class PrivateSettingActivity_ViewBinding implements Unbinder {
  private PrivateSettingActivity target;

  private View rlHideSwitchView;

  private View rlRecommendView;

  /**
   * Searches from the window's decor view, so the layout must already be set; initView calls
   * setContentView before binding.
   */
  public PrivateSettingActivity_ViewBinding(PrivateSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivateSettingActivity_ViewBinding(final PrivateSettingActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
    target.tvHide = Utils.findRequiredViewAsType(source, R.id.tv_hide, "field 'tvHide'", TextView.class);
    target.psSetHide = Utils.findRequiredViewAsType(source, R.id.ps_set_hide, "field 'psSetHide'", PureSwitchView.class);
    view = Utils.findRequiredView(source, R.id.rl_hide_switch, "field 'rlHideSwitch' and method 'onViewClicked'");
    target.rlHideSwitch = Utils.castView(view, R.id.rl_hide_switch, "field 'rlHideSwitch'", RelativeLayout.class);
    rlHideSwitchView = view;
    // Debounced listener, so rapid repeated taps do not, for example, open two confirmation
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.psRecommend = Utils.findRequiredViewAsType(source, R.id.ps_recommend, "field 'psRecommend'", PureSwitchView.class);
    view = Utils.findRequiredView(source, R.id.rl_recommend, "field 'rlRecommend' and method 'onViewClicked'");
    target.rlRecommend = Utils.castView(view, R.id.rl_recommend, "field 'rlRecommend'", RelativeLayout.class);
    rlRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PrivateSettingActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.tvHide = null;
    target.psSetHide = null;
    target.rlHideSwitch = null;
    target.psRecommend = null;
    target.rlRecommend = null;

    // The rows are kept in this object because the activity's fields were just nulled. Their
    // listeners are removed so the rows no longer call into the activity.
    rlHideSwitchView.setOnClickListener(null);
    rlHideSwitchView = null;
    rlRecommendView.setOnClickListener(null);
    rlRecommendView = null;
  }
}
