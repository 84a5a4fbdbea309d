/*
 * Looks up the share dialog's header image, operations list and cancel view in its layout and
 * stores the first two in the dialog's fields. Clicks on the list view and on the cancel view both
 * go to the dialog's single onViewClicked, which must tell them apart by the clicked view. unbind
 * undoes this and may run only once per binding.
 */
package com.raldazo.icartoon.ui.circle;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class CircleShareDialog_ViewBinding implements Unbinder {
  private CircleShareDialog target;

  private View cancelView;

  private View rvArticleOperateView;

  public CircleShareDialog_ViewBinding(CircleShareDialog target) {
    // With no root given, lookups search the dialog window's decor view, so the window must
    // already exist.
    this(target, target.getWindow().getDecorView());
  }

  public CircleShareDialog_ViewBinding(final CircleShareDialog target, View source) {
    this.target = target;

    View view;
    target.mSdvHeaderBg = Utils.findRequiredViewAsType(source, R.id.sdv_header_bg, "field 'mSdvHeaderBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rv_article_operate, "field 'rvOperates' and method 'onViewClicked'");
    target.rvOperates = Utils.castView(view, R.id.rv_article_operate, "field 'rvOperates'", RecyclerView.class);
    rvArticleOperateView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CircleShareDialog target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdvHeaderBg = null;
    target.rvOperates = null;

    // Detaching the listeners stops the views from keeping the unbound dialog reachable through
    // the anonymous classes.
    rvArticleOperateView.setOnClickListener(null);
    rvArticleOperateView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
