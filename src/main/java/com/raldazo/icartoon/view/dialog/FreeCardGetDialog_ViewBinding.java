/*
 * Binds FreeCardGetDialog's views to its fields. The constructor finds the list and both buttons
 * in the given root view, fills the annotated fields and attaches click listeners that forward to
 * onClick. unbind later clears all of these. Any missing view id makes the required lookups throw.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;

public class FreeCardGetDialog_ViewBinding implements Unbinder {
  private FreeCardGetDialog target;

  private View btnGetView;

  private View btnCloseView;

  public FreeCardGetDialog_ViewBinding(FreeCardGetDialog target) {
    // This form uses the dialog window's decor view as the root, so the content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public FreeCardGetDialog_ViewBinding(final FreeCardGetDialog target, View source) {
    this.target = target;

    View view;
    target.recyclerCards = Utils.findRequiredViewAsType(source, R.id.recycler_cards, "field 'recyclerCards'", RecyclerViewEmpty.class);
    view = Utils.findRequiredView(source, R.id.btn_get, "field 'btn_get' and method 'onClick'");
    target.btn_get = Utils.castView(view, R.id.btn_get, "field 'btn_get'", Button.class);
    btnGetView = view;
    // A debounced listener ignores rapid repeat clicks before it forwards to onClick(View), which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close button has no field, only the click method, so just its view is kept so unbind can
    // clear the listener.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FreeCardGetDialog target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerCards = null;
    target.btn_get = null;

    // Removing the listeners stops the views from holding the dialog through these anonymous
    // classes.
    btnGetView.setOnClickListener(null);
    btnGetView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
