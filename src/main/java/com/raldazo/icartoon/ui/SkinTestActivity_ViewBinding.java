/*
 * Binds SkinTestActivity's recycler, root layout and toolbar from a root view and clears the three
 * fields again on unbind, which may run only once.
 */
package com.raldazo.icartoon.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class SkinTestActivity_ViewBinding implements Unbinder {
  private SkinTestActivity target;

  public SkinTestActivity_ViewBinding(SkinTestActivity target) {
    // Without an explicit root view, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SkinTestActivity_ViewBinding(SkinTestActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is absent from the layout or has a different view
    // type.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", MyToolBar.class);
  }

  @Override
  public void unbind() {
    SkinTestActivity target = this.target;
    // Calling unbind twice throws, since the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.llRoot = null;
    target.mToolBar = null;
  }
}
