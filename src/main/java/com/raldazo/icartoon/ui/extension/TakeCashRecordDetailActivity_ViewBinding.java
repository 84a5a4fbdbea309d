/*
 * Assigns all eleven @BindView fields of TakeCashRecordDetailActivity from a root view by id and
 * sets them back to null in unbind. The one-argument constructor uses the window's decor view as
 * the root, so the layout must already be set. Each findRequiredViewAsType call throws, naming the
 * quoted field, when its id is absent or the view has a different type, so every id in the detail
 * layout is required. After unbind, the target reference is null and a second unbind throws
 * IllegalStateException.
 */
package com.raldazo.icartoon.ui.extension;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class TakeCashRecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, and unbind uses it to detect a second call.
   */
  private TakeCashRecordDetailActivity target;

  public TakeCashRecordDetailActivity_ViewBinding(TakeCashRecordDetailActivity target) {
    // Delegates to the two-argument constructor with the decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public TakeCashRecordDetailActivity_ViewBinding(TakeCashRecordDetailActivity target,
      View source) {
    this.target = target;

    // Lookups run in field order, and the first missing id stops binding with an exception,
    // leaving the remaining fields unassigned.
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'myToolBar'", MyToolBar.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvNeedMoney = Utils.findRequiredViewAsType(source, R.id.tv_need_money, "field 'tvNeedMoney'", TextView.class);
    target.tvCreatedTime = Utils.findRequiredViewAsType(source, R.id.tv_created_time, "field 'tvCreatedTime'", TextView.class);
    target.tvProgressTime = Utils.findRequiredViewAsType(source, R.id.tv_progress_time, "field 'tvProgressTime'", TextView.class);
    target.tvSuccessTime = Utils.findRequiredViewAsType(source, R.id.tv_success_time, "field 'tvSuccessTime'", TextView.class);
    target.tvWay = Utils.findRequiredViewAsType(source, R.id.tv_way, "field 'tvWay'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvSuccessTime2 = Utils.findRequiredViewAsType(source, R.id.tv_success_time2, "field 'tvSuccessTime2'", TextView.class);
    target.llSuccessTime = Utils.findRequiredViewAsType(source, R.id.ll_success_time, "field 'llSuccessTime'", LinearLayout.class);
    target.llSuccessTime2 = Utils.findRequiredViewAsType(source, R.id.ll_success_time2, "field 'llSuccessTime2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TakeCashRecordDetailActivity target = this.target;
    // Copying the target to a local first lets the field be nulled before the views are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is reset here, so any later use of these views in the activity gets null.
    target.myToolBar = null;
    target.tvMoney = null;
    target.tvNeedMoney = null;
    target.tvCreatedTime = null;
    target.tvProgressTime = null;
    target.tvSuccessTime = null;
    target.tvWay = null;
    target.tvAccount = null;
    target.tvSuccessTime2 = null;
    target.llSuccessTime = null;
    target.llSuccessTime2 = null;
  }
}
