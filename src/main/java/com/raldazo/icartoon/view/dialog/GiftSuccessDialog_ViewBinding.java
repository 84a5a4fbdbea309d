/*
 * Generated ButterKnife binding that looks up the six annotated views of GiftSuccessDialog by id,
 * assigns them to its fields and clears them again in unbind.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;

public class GiftSuccessDialog_ViewBinding implements Unbinder {
  private GiftSuccessDialog target;

  public GiftSuccessDialog_ViewBinding(GiftSuccessDialog target) {
    // Searches the window's decor view, so this form only finds the views once the content view
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  public GiftSuccessDialog_ViewBinding(GiftSuccessDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    target.mIvGiftIcon = Utils.findRequiredViewAsType(source, R.id.iv_gift_icon, "field 'mIvGiftIcon'", SimpleDraweeView.class);
    target.mTvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'mTvGiftName'", TextView.class);
    target.mTvGiftNumber = Utils.findRequiredViewAsType(source, R.id.tv_gift_number, "field 'mTvGiftNumber'", TextView.class);
    target.mLlGiftInfo = Utils.findRequiredViewAsType(source, R.id.ll_gift_info, "field 'mLlGiftInfo'", LinearLayout.class);
    target.mTvGiftCast = Utils.findRequiredViewAsType(source, R.id.tv_gift_cast, "field 'mTvGiftCast'", TextView.class);
  }

  @Override
  public void unbind() {
    GiftSuccessDialog target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMessage = null;
    target.mIvGiftIcon = null;
    target.mTvGiftName = null;
    target.mTvGiftNumber = null;
    target.mLlGiftInfo = null;
    target.mTvGiftCast = null;
  }
}
