/*
 * Wires the cache-picture bottom sheet's three check images to its fields by resource id. It also
 * routes clicks from the cancel text and the three option rows to the sheet's onClick method.
 * Those four views are kept here so unbind can remove their listeners. unbind also nulls the
 * sheet's fields and may be called once.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class KMHCachePicSwitchBottomDialog_ViewBinding implements Unbinder {
  private KMHCachePicSwitchBottomDialog target;

  private View tvCancelView;

  private View rlSelect1View;

  private View rlSelect2View;

  private View rlSelect3View;

  /**
   * Searches the dialog window's whole decor view for the ids.
   */
  public KMHCachePicSwitchBottomDialog_ViewBinding(KMHCachePicSwitchBottomDialog dialog) {
    this(dialog, dialog.getWindow().getDecorView());
  }

  public KMHCachePicSwitchBottomDialog_ViewBinding(final KMHCachePicSwitchBottomDialog target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or is not an ImageView, so the layout must contain
    // all three images.
    target.ivSelect1 = Utils.findRequiredViewAsType(source, R.id.iv_select1, "field 'ivSelect1'", ImageView.class);
    target.ivSelect2 = Utils.findRequiredViewAsType(source, R.id.iv_select2, "field 'ivSelect2'", ImageView.class);
    target.ivSelect3 = Utils.findRequiredViewAsType(source, R.id.iv_select3, "field 'ivSelect3'", ImageView.class);
    // Cancel and the three rows all go to one handler, which branches on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap on a row calls onChange
    // only once.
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
    view = Utils.findRequiredView(source, R.id.rl_select3, "method 'onClick'");
    rlSelect3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    KMHCachePicSwitchBottomDialog target = this.target;
    // The target is cleared before anything else, so a second call throws instead of dereferencing
    // the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelect1 = null;
    target.ivSelect2 = null;
    target.ivSelect3 = null;

    // Removing each listener drops its captured reference to the sheet.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    rlSelect1View.setOnClickListener(null);
    rlSelect1View = null;
    rlSelect2View.setOnClickListener(null);
    rlSelect2View = null;
    rlSelect3View.setOnClickListener(null);
    rlSelect3View = null;
  }
}
