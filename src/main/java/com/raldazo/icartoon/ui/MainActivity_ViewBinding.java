/*
 * Wires eight MainActivity view fields to views looked up by id under a root view and clears them
 * again on unbind. The one-argument constructor uses the activity window's decor view as that
 * root.
 */
package com.raldazo.icartoon.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.tabbottom.UITabBottom;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required, so a missing id throws instead of leaving a null field. lineBottom is
   * kept as a plain View, and the other fields are cast to their declared types.
   */
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.subContent = Utils.findRequiredViewAsType(source, R.id.sub_content, "field 'subContent'", FrameLayout.class);
    target.tabBottom = Utils.findRequiredViewAsType(source, R.id.tab_bottom, "field 'tabBottom'", UITabBottom.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.lineBottom = Utils.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.mTvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'mTvSelectAll'", TextView.class);
    target.mTvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'mTvSelectNum'", TextView.class);
    target.mLlDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'mLlDelete'", LinearLayout.class);
    target.mLlSelectDelete = Utils.findRequiredViewAsType(source, R.id.ll_select_delete, "field 'mLlSelectDelete'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Nulling target before clearing the fields makes a second unbind hit the null check and throw
    // rather than clear twice.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subContent = null;
    target.tabBottom = null;
    target.llBottom = null;
    target.lineBottom = null;
    target.mTvSelectAll = null;
    target.mTvSelectNum = null;
    target.mLlDelete = null;
    target.mLlSelectDelete = null;
  }
}
