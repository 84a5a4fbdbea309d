/*
 * Connects the two buttons of YoungModeDialog to its onClick and undoes that link on unbind. The
 * constructor looks up both views, throwing if either id is missing, and keeps them so unbind can
 * remove their listeners. unbind may run only once.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class YoungModeDialog_ViewBinding implements Unbinder {
  private YoungModeDialog target;

  private View view1fd9;

  private View view209a;

  public YoungModeDialog_ViewBinding(YoungModeDialog target) {
    // The dialog itself serves as the root that is searched for the views.
    this(target, target);
  }

  public YoungModeDialog_ViewBinding(final YoungModeDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_enter, "method 'onClick'");
    view1fd9 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_know, "method 'onClick'");
    view209a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws, since the references were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view1fd9.setOnClickListener(null);
    view1fd9 = null;
    view209a.setOnClickListener(null);
    view209a = null;
  }
}
