/*
 * Wires the font dialog's two check-mark images into its fields and routes clicks on cancel and on
 * both rows to its onClick. The clicks go through debounced listeners. unbind reverses all of this
 * exactly once: it nulls the fields and detaches each listener, and a second call throws.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class KMHFontSwitchBottomDialog_ViewBinding implements Unbinder {
  private KMHFontSwitchBottomDialog target;

  private View tvCancelView;

  private View rlSelect1View;

  private View rlSelect2View;

  public KMHFontSwitchBottomDialog_ViewBinding(KMHFontSwitchBottomDialog target) {
    // Searches the dialog window's whole decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public KMHFontSwitchBottomDialog_ViewBinding(KMHFontSwitchBottomDialog target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.ivSelect1 = Utils.findRequiredViewAsType(source, R.id.iv_select1, "field 'ivSelect1'", ImageView.class);
    target.ivSelect2 = Utils.findRequiredViewAsType(source, R.id.iv_select2, "field 'ivSelect2'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
    // One debounced listener per clickable view forwards the tapped view, so onClick can tell
    // cancel and the two rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select1, "method 'onClick'");
    rlSelect1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select2, "method 'onClick'");
    rlSelect2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    KMHFontSwitchBottomDialog target = this.target;
    // Target is read and cleared first, so a repeat call fails here and never reaches the already
    // nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelect1 = null;
    target.ivSelect2 = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    rlSelect1View.setOnClickListener(null);
    rlSelect1View = null;
    rlSelect2View.setOnClickListener(null);
    rlSelect2View = null;
  }
}
