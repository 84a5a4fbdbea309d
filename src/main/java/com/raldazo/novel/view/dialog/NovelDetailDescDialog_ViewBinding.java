/*
 * Binds NovelDetailDescDialog's text view and root layout from a root view and makes a click on
 * either one call the dialog's no-argument onClick. The two listener targets are also remembered
 * so unbind can detach them, and unbind throws if called twice.
 */
package com.raldazo.novel.view.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class NovelDetailDescDialog_ViewBinding implements Unbinder {
  private NovelDetailDescDialog target;

  /**
   * Stored only for unbind; the dialog's own fields are cleared separately.
   */
  private View viewTvDesc;

  private View viewLlRoot;

  public NovelDetailDescDialog_ViewBinding(NovelDetailDescDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public NovelDetailDescDialog_ViewBinding(final NovelDetailDescDialog target, View source) {
    this.target = target;

    View view;
    // Both views share one handler, so the dialog cannot tell which one was tapped.
    view = Utils.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc' and method 'onClick'");
    target.mTvDesc = Utils.castView(view, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    viewTvDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_root, "field 'mLlRoot' and method 'onClick'");
    target.mLlRoot = Utils.castView(view, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    viewLlRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    NovelDetailDescDialog target = this.target;
    // The target is cleared first, so a repeated call ends here with an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDesc = null;
    target.mLlRoot = null;

    viewTvDesc.setOnClickListener(null);
    viewTvDesc = null;
    viewLlRoot.setOnClickListener(null);
    viewLlRoot = null;
  }
}
