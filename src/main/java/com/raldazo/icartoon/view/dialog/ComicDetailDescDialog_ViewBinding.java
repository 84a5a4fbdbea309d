/*
 * Connects a ComicDetailDescDialog to its description text and root layout. Each is stored in the
 * dialog's field and given a debounced listener that calls onClick(). The two clickable views are
 * kept here so unbind() can remove their listeners, and unbind() may be called only once.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class ComicDetailDescDialog_ViewBinding implements Unbinder {
  private ComicDetailDescDialog target;

  private View descClickView;

  private View rootClickView;

  /**
   * Searches the window's decor view, so the content view must already be set.
   */
  public ComicDetailDescDialog_ViewBinding(ComicDetailDescDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ComicDetailDescDialog_ViewBinding(final ComicDetailDescDialog target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if tv_desc is missing or is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc' and method 'onClick'");
    target.mTvDesc = Utils.castView(view, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    descClickView = view;
    // Both listeners call the same no-argument onClick. A tap on either view has the same effect,
    // and a second tap before the re-enable post runs is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_root, "field 'mLlRoot' and method 'onClick'");
    target.mLlRoot = Utils.castView(view, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    rootClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ComicDetailDescDialog target = this.target;
    // A repeated unbind() finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDesc = null;
    target.mLlRoot = null;

    // Removing the listeners drops the views' references to the dialog that each listener
    // captured.
    descClickView.setOnClickListener(null);
    descClickView = null;
    rootClickView.setOnClickListener(null);
    rootClickView = null;
  }
}
