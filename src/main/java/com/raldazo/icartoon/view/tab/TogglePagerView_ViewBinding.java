/*
 * ButterKnife binding for TogglePagerView. The constructor looks up each required view in source,
 * checks its type and stores it on the target. It also gives the two labels and the thumb click
 * listeners that forward to onViewClicked, and keeps those three views so unbind can detach their
 * listeners after clearing the target's fields.
 */
package com.raldazo.icartoon.view.tab;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class TogglePagerView_ViewBinding implements Unbinder {
  private TogglePagerView target;

  private View toggle0View;

  private View toggle1View;

  private View toggleButtonView;

  public TogglePagerView_ViewBinding(TogglePagerView target) {
    this(target, target);
  }

  public TogglePagerView_ViewBinding(final TogglePagerView target, View source) {
    this.target = target;

    View view;
    // The error text names both the field and the method, because a missing view breaks both.
    view = Utils.findRequiredView(source, R.id.tv_toggle0, "field 'mToggle0' and method 'onViewClicked'");
    target.mToggle0 = Utils.castView(view, R.id.tv_toggle0, "field 'mToggle0'", TextView.class);
    // Kept only so unbind can remove the listener from this view.
    toggle0View = view;
    // ButterKnife's debouncing listener lets one click through and ignores others until the main
    // thread resets it, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toggle1, "field 'mToggle1' and method 'onViewClicked'");
    target.mToggle1 = Utils.castView(view, R.id.tv_toggle1, "field 'mToggle1'", TextView.class);
    toggle1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toggle_button, "field 'mToggleButton' and method 'onViewClicked'");
    target.mToggleButton = Utils.castView(view, R.id.tv_toggle_button, "field 'mToggleButton'", TextView.class);
    toggleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mContentBg = Utils.findRequiredViewAsType(source, R.id.ll_content_bg, "field 'mContentBg'", LinearLayout.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TogglePagerView target = this.target;
    // A second unbind throws, because the first sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToggle0 = null;
    target.mToggle1 = null;
    target.mToggleButton = null;
    target.mContentBg = null;
    target.mContent = null;

    // Detaching the listeners stops these views from calling back into the target after unbind.
    toggle0View.setOnClickListener(null);
    toggle0View = null;
    toggle1View.setOnClickListener(null);
    toggle1View = null;
    toggleButtonView.setOnClickListener(null);
    toggleButtonView = null;
  }
}
