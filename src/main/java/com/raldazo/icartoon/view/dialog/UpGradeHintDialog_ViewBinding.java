/*
 * Binds the seven views of an UpGradeHintDialog into its fields and clears them again. The
 * one-argument constructor searches the dialog window's decor view, and the two-argument one
 * searches any root passed in. Each lookup throws an exception naming the field when the id is
 * missing or the view has the wrong type.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;

public class UpGradeHintDialog_ViewBinding implements Unbinder {
  private UpGradeHintDialog target;

  /**
   * Needs the dialog to already have a window, since getWindow().getDecorView() becomes the search
   * root.
   */
  public UpGradeHintDialog_ViewBinding(UpGradeHintDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpGradeHintDialog_ViewBinding(UpGradeHintDialog target, View source) {
    this.target = target;

    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvYuepiao = Utils.findRequiredViewAsType(source, R.id.tv_yuepiao, "field 'tvYuepiao'", TextView.class);
    target.tvTuijianpiao = Utils.findRequiredViewAsType(source, R.id.tv_tuijianpiao, "field 'tvTuijianpiao'", TextView.class);
    target.tvBooklist = Utils.findRequiredViewAsType(source, R.id.tv_booklist, "field 'tvBooklist'", TextView.class);
    target.tvCoollection = Utils.findRequiredViewAsType(source, R.id.tv_coollection, "field 'tvCoollection'", TextView.class);
    target.llUpdate = Utils.findRequiredViewAsType(source, R.id.ll_update, "field 'llUpdate'", LinearLayout.class);
    target.ivAnim = Utils.findRequiredViewAsType(source, R.id.iv_anim, "field 'ivAnim'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    UpGradeHintDialog target = this.target;
    // A second unbind call ends here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLevel = null;
    target.tvYuepiao = null;
    target.tvTuijianpiao = null;
    target.tvBooklist = null;
    target.tvCoollection = null;
    target.llUpdate = null;
    target.ivAnim = null;
  }
}
