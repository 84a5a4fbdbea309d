/*
 * Wires TestNetActivity's layout to its fields and sends taps on the copy button to the activity's
 * click method. The constructor finds the views, keeps the button, and attaches a listener. unbind
 * then clears the fields and detaches that listener, and it may run only once.
 */
package com.raldazo.icartoon.ui.set;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class TestNetActivity_ViewBinding implements Unbinder {
  private TestNetActivity target;

  private View btnCopyView;

  public TestNetActivity_ViewBinding(TestNetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestNetActivity_ViewBinding(final TestNetActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerViewEmpty.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btn_copy, "method 'click'");
    // The activity has no field for the button, so this reference is the only way unbind can reach
    // it to remove the listener.
    btnCopyView = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself, so a
    // rapid double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TestNetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.recycler = null;
    target.tvHint = null;

    // Detaching the listener releases the anonymous class, which captured target and would
    // otherwise keep the activity reachable from the button.
    btnCopyView.setOnClickListener(null);
    btnCopyView = null;
  }
}
