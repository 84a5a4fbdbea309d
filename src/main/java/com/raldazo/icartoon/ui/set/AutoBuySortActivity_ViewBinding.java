/*
 * Binds AutoBuySortActivity's toolbar and RecyclerView fields to views under a source view,
 * failing if either is missing or of another type. It clears both on unbind, which may run only
 * once.
 */
package com.raldazo.icartoon.ui.set;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class AutoBuySortActivity_ViewBinding implements Unbinder {
  private AutoBuySortActivity target;

  public AutoBuySortActivity_ViewBinding(AutoBuySortActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AutoBuySortActivity_ViewBinding(AutoBuySortActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AutoBuySortActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.recyclerView = null;
  }
}
