/*
 * Looks up the six views of LightnessSettingActivity by resource id, under the window's decor view
 * or a given root, and stores them in the activity's fields. Each lookup throws if its id is
 * missing. unbind clears those fields and throws if it is called a second time. No listeners are
 * attached here, so unbinding only drops references.
 */
package com.raldazo.icartoon.ui.set;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.PureSwitchView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class LightnessSettingActivity_ViewBinding implements Unbinder {
  private LightnessSettingActivity target;

  public LightnessSettingActivity_ViewBinding(LightnessSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LightnessSettingActivity_ViewBinding(LightnessSettingActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
    target.psTheme = Utils.findRequiredViewAsType(source, R.id.ps_theme, "field 'psTheme'", PureSwitchView.class);
    target.sbBrightness = Utils.findRequiredViewAsType(source, R.id.sb_brightness, "field 'sbBrightness'", AppCompatSeekBar.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.llSetContent = Utils.findRequiredViewAsType(source, R.id.ll_set_content, "field 'llSetContent'", LinearLayout.class);
    // line3 is bound as a plain View, so no type check is made for it.
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
  }

  @Override
  public void unbind() {
    LightnessSettingActivity target = this.target;
    // A repeat unbind is caught here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.psTheme = null;
    target.sbBrightness = null;
    target.scrollview = null;
    target.llSetContent = null;
    target.line3 = null;
  }
}
