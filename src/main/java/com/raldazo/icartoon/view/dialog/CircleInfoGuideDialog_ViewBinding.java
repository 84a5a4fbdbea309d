/*
 * ButterKnife binder that attaches a debounced click listener to the guide's root view, which
 * calls the dialog's onClick, and removes that listener on unbind.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class CircleInfoGuideDialog_ViewBinding implements Unbinder {
  private CircleInfoGuideDialog target;

  private View rootView;

  public CircleInfoGuideDialog_ViewBinding(CircleInfoGuideDialog target) {
    // The dialog itself is passed as the source View, so the root id is searched inside the
    // dialog's own view.
    this(target, target);
  }

  public CircleInfoGuideDialog_ViewBinding(final CircleInfoGuideDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.root, "method 'onClick'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target field is nulled directly here; a second unbind still throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    rootView.setOnClickListener(null);
    rootView = null;
  }
}
