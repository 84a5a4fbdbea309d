/*
 * Binds MarkTitleDialog's annotated fields to views by id and sends clicks on tv_ok to onClick
 * through a debouncing listener. unbind nulls the fields and removes the click listener, and
 * refuses a second call.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.draweetextview.DraweeEditView;

public class MarkTitleDialog_ViewBinding implements Unbinder {
  private MarkTitleDialog target;

  private View tvOkView;

  public MarkTitleDialog_ViewBinding(MarkTitleDialog target) {
    // Dialog is passed as its own view source, so each id is looked up under the dialog's view
    // tree.
    this(target, target);
  }

  public MarkTitleDialog_ViewBinding(final MarkTitleDialog target, View source) {
    this.target = target;

    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerViewEmpty.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    target.etEdit = Utils.findRequiredViewAsType(source, R.id.et_edit, "field 'etEdit'", DraweeEditView.class);
    View view;
    // OK has no field, so the view is kept here only to clear its listener in unbind.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MarkTitleDialog target = this.target;
    // Target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTop = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.recycler = null;
    target.rlContent = null;
    target.llEdit = null;
    target.etEdit = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
