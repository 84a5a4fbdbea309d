/*
 * Binds EnableVIPDialog's annotated fields to the views under source and attaches a debounced
 * listener on the cancel view that calls the dialog's onClick. The one-argument constructor takes
 * the dialog window's decor view as source, so the window must exist when it runs. unbind nulls
 * the dialog's fields and detaches the listener; it may only run once, and a second call throws
 * IllegalStateException.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class EnableVIPDialog_ViewBinding implements Unbinder {
  private EnableVIPDialog target;

  private View tvCancelView;

  public EnableVIPDialog_ViewBinding(EnableVIPDialog target) {
    // If getWindow() returned null, this lookup would throw NullPointerException.
    this(target, target.getWindow().getDecorView());
  }

  public EnableVIPDialog_ViewBinding(final EnableVIPDialog target, View source) {
    this.target = target;

    View view;
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    target.mTvSubMessage = Utils.findRequiredViewAsType(source, R.id.tv_sub_message, "field 'mTvSubMessage'", TextView.class);
    target.mTvSubChildMessage0 = Utils.findRequiredViewAsType(source, R.id.tv_sub_child_message_0, "field 'mTvSubChildMessage0'", TextView.class);
    target.mTvSubChildMessage1 = Utils.findRequiredViewAsType(source, R.id.tv_sub_child_message_1, "field 'mTvSubChildMessage1'", TextView.class);
    // tv_cancel is both a field and a click source, so it is found once, cast for the field and
    // kept raw for unbind.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A missing id makes the lookup throw, so every id bound here must be present in the dialog's
    // layout.
    target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvAction'", TextView.class);
    target.mTvSingle = Utils.findRequiredViewAsType(source, R.id.tv_single, "field 'mTvSingle'", TextView.class);
    target.mIvComicPeople = Utils.findRequiredViewAsType(source, R.id.iv_comic_people, "field 'mIvComicPeople'", ImageView.class);
  }

  @Override
  public void unbind() {
    EnableVIPDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first marks the binding as cleared, while the local copy is still used
    // for the clearing below.
    this.target = null;

    target.mTvMessage = null;
    target.mTvSubMessage = null;
    target.mTvSubChildMessage0 = null;
    target.mTvSubChildMessage1 = null;
    target.mTvCancel = null;
    target.mTvAction = null;
    target.mTvSingle = null;
    target.mIvComicPeople = null;

    // Removing the listener drops its captured reference to the dialog.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
