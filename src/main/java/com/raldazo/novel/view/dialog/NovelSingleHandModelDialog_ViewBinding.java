/*
 * Wires NovelSingleHandModelDialog's click handler: the constructor looks up tv_single_hand in the
 * source view and forwards its clicks to target.click, and unbind() detaches that listener and
 * drops both references.
 */
package com.raldazo.novel.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class NovelSingleHandModelDialog_ViewBinding implements Unbinder {
  private NovelSingleHandModelDialog target;

  private View tvSingleHandView;

  public NovelSingleHandModelDialog_ViewBinding(NovelSingleHandModelDialog target) {
    // Passes the dialog itself as the source, so its own view tree is searched.
    this(target, target);
  }

  public NovelSingleHandModelDialog_ViewBinding(final NovelSingleHandModelDialog target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_single_hand, "method 'click'");
    tvSingleHandView = view;
    // DebouncingOnClickListener drops a click that arrives right after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvSingleHandView.setOnClickListener(null);
    tvSingleHandView = null;
  }
}
