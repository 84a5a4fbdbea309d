/*
 * Connects StrangerMsgSettingActivity to its layout. Both constructors look up each bound view
 * under a root view, cast it to the field's type and store it on the activity. They also give the
 * two clickable rows listeners that call onViewClicked. unbind reverses this once, clearing the
 * fields and listeners.
 */
package com.raldazo.icartoon.ui.set;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.PureSwitchView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class StrangerMsgSettingActivity_ViewBinding implements Unbinder {
  private StrangerMsgSettingActivity target;

  private View rlClearStrangerMsgView;

  private View rlSetStrangerMsgView;

  /**
   * Uses the window's decor view as the root, so it can only find views after setContentView;
   * initView binds right after calling it.
   */
  public StrangerMsgSettingActivity_ViewBinding(StrangerMsgSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StrangerMsgSettingActivity_ViewBinding(final StrangerMsgSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // The required-view helpers throw if the id is missing or the view has another type. The
    // quoted text names the field in that error.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
    target.psSetStrangerMsg = Utils.findRequiredViewAsType(source, R.id.ps_set_stranger_msg, "field 'psSetStrangerMsg'", PureSwitchView.class);
    // This lookup serves both the field and the click method, so its error text names both.
    view = Utils.findRequiredView(source, R.id.rl_clear_stranger_msg, "field 'rlClearStrangerMsg' and method 'onViewClicked'");
    target.rlClearStrangerMsg = Utils.castView(view, R.id.rl_clear_stranger_msg, "field 'rlClearStrangerMsg'", RelativeLayout.class);
    rlClearStrangerMsgView = view;
    // The debouncing listener ignores rapid repeated taps, so one burst of taps gives one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.rl_set_stranger_msg, "field 'rlSetStrangerMsg' and method 'onViewClicked'");
    target.rlSetStrangerMsg = Utils.castView(view, R.id.rl_set_stranger_msg, "field 'rlSetStrangerMsg'", RelativeLayout.class);
    rlSetStrangerMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    StrangerMsgSettingActivity target = this.target;
    // Nulls target before clearing, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.psSetStrangerMsg = null;
    target.rlClearStrangerMsg = null;
    target.scrollview = null;
    target.rlSetStrangerMsg = null;

    // Removing the listeners stops the rows from keeping a reference to the activity through the
    // anonymous listeners.
    rlClearStrangerMsgView.setOnClickListener(null);
    rlClearStrangerMsgView = null;
    rlSetStrangerMsgView.setOnClickListener(null);
    rlSetStrangerMsgView = null;
  }
}
