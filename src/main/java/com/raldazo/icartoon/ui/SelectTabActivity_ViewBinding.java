/*
 * Binds SelectTabActivity's recycler and button from a root view and routes button clicks to its
 * click method; unbind clears both fields and detaches the listener, and may run only once.
 */
package com.raldazo.icartoon.ui;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;

public class SelectTabActivity_ViewBinding implements Unbinder {
  private SelectTabActivity target;

  private View btnGoView;

  public SelectTabActivity_ViewBinding(SelectTabActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SelectTabActivity_ViewBinding(final SelectTabActivity target, View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerViewEmpty.class);
    view = Utils.findRequiredView(source, R.id.btn_go, "field 'btnGo' and method 'click'");
    target.btnGo = Utils.castView(view, R.id.btn_go, "field 'btnGo'", Button.class);
    // The button view is kept so unbind can remove its click listener.
    btnGoView = view;
    // A debouncing listener filters rapid repeated taps before forwarding to click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectTabActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.btnGo = null;

    btnGoView.setOnClickListener(null);
    btnGoView = null;
  }
}
