/*
 * Assigns MyPowerFragment's two RecyclerView fields from the given root view by id, failing with a
 * named-field message if either is missing. unbind clears both fields and throws if it is called a
 * second time.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class MyPowerFragment_ViewBinding implements Unbinder {
  private MyPowerFragment target;

  public MyPowerFragment_ViewBinding(MyPowerFragment target, View source) {
    this.target = target;

    target.recyclerTab = Utils.findRequiredViewAsType(source, R.id.recycler_tab, "field 'recyclerTab'", RecyclerView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyPowerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerTab = null;
    target.recycler = null;
  }
}
