/*
 * Finds the four views of PlayingSettingActivity by id, checks each against its expected type and
 * assigns it to the activity's field. unbind nulls those fields once and throws on a repeat call.
 * The activity attaches its own click handling, so nothing is detached here.
 */
package com.raldazo.icartoon.ui.set;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.PureSwitchView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class PlayingSettingActivity_ViewBinding implements Unbinder {
  private PlayingSettingActivity target;

  public PlayingSettingActivity_ViewBinding(PlayingSettingActivity target) {
    // The search root is the decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PlayingSettingActivity_ViewBinding(PlayingSettingActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
    target.rlAutoPlay = Utils.findRequiredViewAsType(source, R.id.rl_auto_play, "field 'rlAutoPlay'", RelativeLayout.class);
    target.tvAutoPlay = Utils.findRequiredViewAsType(source, R.id.tv_auto_play, "field 'tvAutoPlay'", TextView.class);
    target.psSetPlay = Utils.findRequiredViewAsType(source, R.id.ps_set_play, "field 'psSetPlay'", PureSwitchView.class);
  }

  @Override
  public void unbind() {
    PlayingSettingActivity target = this.target;
    // Throws if unbind was already called on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.rlAutoPlay = null;
    target.tvAutoPlay = null;
    target.psSetPlay = null;
  }
}
