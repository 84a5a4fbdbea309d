/*
 * Connects NovelVerificationDialog to its layout: it finds the four views held in the dialog's
 * fields, and it routes clicks from four other views to the dialog's single onViewClicked handler,
 * which tells them apart by view id. unbind() undoes all of this and may be called only once.
 */
package com.raldazo.novel.view.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;

/**
 * Keeps the clickable views so that unbind() can remove their listeners later.
 */
public class NovelVerificationDialog_ViewBinding implements Unbinder {
  private NovelVerificationDialog target;

  private View refreshView;
  private View confirmView;
  private View rootView;
  private View cardView;

  public NovelVerificationDialog_ViewBinding(NovelVerificationDialog target) {
    // With no source given, views are looked up from the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NovelVerificationDialog_ViewBinding(final NovelVerificationDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if the view is missing or has the wrong type, so a
    // layout change that removes one of these ids breaks construction here.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
    target.ivVerification = Utils.findRequiredViewAsType(source, R.id.iv_verification, "field 'ivVerification'", SimpleDraweeView.class);
    target.tvImageError = Utils.findRequiredViewAsType(source, R.id.tv_image_error, "field 'tvImageError'", TextView.class);
    target.tvTarget = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tvTarget'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'onViewClicked'");
    refreshView = view;
    // Debounced listeners drop a second click that arrives too soon after the first, which stops a
    // double tap on confirm from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.root_view, "method 'onViewClicked'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card, "method 'onViewClicked'");
    cardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NovelVerificationDialog target = this.target;
    // A second unbind() fails because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, the dialog's view fields are null, so any later use of them in the dialog
    // throws a NullPointerException.
    target.content = null;
    target.ivVerification = null;
    target.tvImageError = null;
    target.tvTarget = null;

    refreshView.setOnClickListener(null);
    refreshView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    rootView.setOnClickListener(null);
    rootView = null;
    cardView.setOnClickListener(null);
    cardView = null;
  }
}
