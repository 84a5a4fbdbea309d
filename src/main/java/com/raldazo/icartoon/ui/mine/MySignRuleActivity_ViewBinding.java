/*
 * Binds MySignRuleActivity's toolbar field and releases it again. The one-argument constructor
 * searches the window's decor view and the two-argument one searches the given view; a missing or
 * mistyped view throws. unbind nulls the field once and throws if called again.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class MySignRuleActivity_ViewBinding implements Unbinder {
  private MySignRuleActivity target;

  public MySignRuleActivity_ViewBinding(MySignRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MySignRuleActivity_ViewBinding(MySignRuleActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", MyToolBar.class);
  }

  @Override
  public void unbind() {
    MySignRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
  }
}
