/*
 * Links the activity's rl_root view to its rlRoot field and sends debounced taps to onClick.
 * unbind clears both and may be called only once.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class CiyuanRechargeActivity_ViewBinding implements Unbinder {
  private CiyuanRechargeActivity target;

  private View rlRootView;

  public CiyuanRechargeActivity_ViewBinding(CiyuanRechargeActivity target) {
    // Searches the window's decor view, so it works only after setContentView, which initView
    // calls before binding.
    this(target, target.getWindow().getDecorView());
  }

  public CiyuanRechargeActivity_ViewBinding(final CiyuanRechargeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no rl_root view.
    view = Utils.findRequiredView(source, R.id.rl_root, "field 'rlRoot' and method 'onClick'");
    target.rlRoot = Utils.castView(view, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    rlRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CiyuanRechargeActivity target = this.target;
    // Calling unbind a second time throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRoot = null;

    rlRootView.setOnClickListener(null);
    rlRootView = null;
  }
}
