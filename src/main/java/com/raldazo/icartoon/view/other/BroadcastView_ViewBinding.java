/*
 * ButterKnife binder for BroadcastView: its constructor looks up each bound id in the source view
 * and stores the result in the target's fields, and unbind sets those fields back to null.
 */
package com.raldazo.icartoon.view.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class BroadcastView_ViewBinding implements Unbinder {
  private BroadcastView target;

  public BroadcastView_ViewBinding(BroadcastView target) {
    // Uses the view itself as the source, which matches ButterKnife.bind(this, this) in
    // BroadcastView.
    this(target, target);
  }

  public BroadcastView_ViewBinding(BroadcastView target, View source) {
    this.target = target;

    // The lookup throws when an id is missing, naming the field; llContent is kept as a plain
    // View, and the rest are type-checked.
    target.llContent = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.tvBroad = Utils.findRequiredViewAsType(source, R.id.tv_broad, "field 'tvBroad'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.llBroad = Utils.findRequiredViewAsType(source, R.id.ll_broad, "field 'llBroad'", LinearLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.ivBroad = Utils.findRequiredViewAsType(source, R.id.iv_broad, "field 'ivBroad'", ImageView.class);
    target.llHornMsg = Utils.findRequiredViewAsType(source, R.id.ll_horn_msg, "field 'llHornMsg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BroadcastView target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the null check in setBroadcastText's fade callback stops it from touching the
    // views.
    target.llContent = null;
    target.tvBroad = null;
    target.tvName = null;
    target.tvTips = null;
    target.llBroad = null;
    target.ivIcon = null;
    target.ivBroad = null;
    target.llHornMsg = null;
  }
}
