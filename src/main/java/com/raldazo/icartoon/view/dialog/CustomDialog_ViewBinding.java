/*
 * Copies each of the dialog's ten annotated views out of a root view into the dialog's fields,
 * checked by id and type, and clears them all again on unbind. The one-argument constructor uses
 * the dialog itself as the root view.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class CustomDialog_ViewBinding implements Unbinder {
  private CustomDialog target;

  public CustomDialog_ViewBinding(CustomDialog target) {
    this(target, target);
  }

  public CustomDialog_ViewBinding(CustomDialog target, View source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view of another type, makes the lookup throw
    // with the field name in its message, so all four platform layouts need these ids.
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvAction'", TextView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    target.mTvSubMessage = Utils.findRequiredViewAsType(source, R.id.tv_sub_message, "field 'mTvSubMessage'", TextView.class);
    target.mIvComicPeople = Utils.findRequiredViewAsType(source, R.id.iv_comic_people, "field 'mIvComicPeople'", ImageView.class);
    target.tvSingle = Utils.findRequiredViewAsType(source, R.id.tv_single, "field 'tvSingle'", TextView.class);
    // centerLine is only ever changed in visibility, so a plain View lookup with no type check is
    // enough.
    target.centerLine = Utils.findRequiredView(source, R.id.center_line, "field 'centerLine'");
    target.tvSubChildMessage0 = Utils.findRequiredViewAsType(source, R.id.tv_sub_child_message_0, "field 'tvSubChildMessage0'", TextView.class);
    target.tvSubChildMessage1 = Utils.findRequiredViewAsType(source, R.id.tv_sub_child_message_1, "field 'tvSubChildMessage1'", TextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CustomDialog target = this.target;
    // A second unbind throws. After the first, the dialog's view fields are null, and its setters
    // without null checks will fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancel = null;
    target.mTvAction = null;
    target.mTvMessage = null;
    target.mTvSubMessage = null;
    target.mIvComicPeople = null;
    target.tvSingle = null;
    target.centerLine = null;
    target.tvSubChildMessage0 = null;
    target.tvSubChildMessage1 = null;
    target.flContent = null;
  }
}
