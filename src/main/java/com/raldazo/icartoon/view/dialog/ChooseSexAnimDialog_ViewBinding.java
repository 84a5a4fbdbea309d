/*
 * ButterKnife binder that finds the animation ImageView of the sex-switch dialog by id and nulls
 * it on unbind.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class ChooseSexAnimDialog_ViewBinding implements Unbinder {
  private ChooseSexAnimDialog target;

  public ChooseSexAnimDialog_ViewBinding(ChooseSexAnimDialog target) {
    // Searches the window's decor view, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseSexAnimDialog_ViewBinding(ChooseSexAnimDialog target, View source) {
    this.target = target;

    target.mIvChangeSexAnim = Utils.findRequiredViewAsType(source, R.id.iv_change_sex_anim, "field 'mIvChangeSexAnim'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChooseSexAnimDialog target = this.target;
    // Throws on a second unbind, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvChangeSexAnim = null;
  }
}
