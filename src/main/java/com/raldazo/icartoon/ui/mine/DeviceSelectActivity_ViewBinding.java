/*
 * ButterKnife binding for DeviceSelectActivity that looks up each of its six annotated views by id
 * under a root view and assigns them to the activity's fields. unbind clears the same fields and
 * the stored target.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class DeviceSelectActivity_ViewBinding implements Unbinder {
  private DeviceSelectActivity target;

  public DeviceSelectActivity_ViewBinding(DeviceSelectActivity target) {
    // With only the activity given, its window's decor view is the root that is searched.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceSelectActivity_ViewBinding(DeviceSelectActivity target, View source) {
    this.target = target;

    // A required view that is missing makes binding fail instead of leaving the field null.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
    target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerViewEmpty'", RecyclerViewEmpty.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.llBuy = Utils.findRequiredViewAsType(source, R.id.ll_buy, "field 'llBuy'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DeviceSelectActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.mRecyclerViewEmpty = null;
    target.loadingView = null;
    target.tvBuy = null;
    target.viewLine = null;
    target.llBuy = null;
  }
}
