/*
 * ButterKnife binding for FreeReadShareDialog: it finds the card's views by id under a source view
 * and stores them in the dialog's fields. It sends taps on the confirm and close views to
 * onViewClicked, and unbind clears the fields and those two listeners.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;

public class FreeReadShareDialog_ViewBinding implements Unbinder {
  private FreeReadShareDialog target;

  private View tvOkView;

  private View ivCloseView;

  public FreeReadShareDialog_ViewBinding(FreeReadShareDialog target) {
    // The dialog object itself is passed as the view to search, so lookups run against the
    // dialog's own view tree.
    this(target, target);
  }

  public FreeReadShareDialog_ViewBinding(final FreeReadShareDialog target, View source) {
    this.target = target;

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", SimpleDraweeView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvChapter = Utils.findRequiredViewAsType(source, R.id.tv_chapter, "field 'mTvChapter'", TextView.class);
    // tv_ok is both a bound field and a click target, so the same found view is cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'onViewClicked'");
    target.mTvOk = Utils.castView(view, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    tvOkView = view;
    // The debouncing listener filters rapid repeat taps before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mParentPanel = Utils.findRequiredViewAsType(source, R.id.parentPanel, "field 'mParentPanel'", LinearLayout.class);
    target.mCard = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCard'", FrameLayout.class);
    // iv_close is handled like tv_ok: it is bound to mIvClose and routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FreeReadShareDialog target = this.target;
    // Calling unbind twice throws, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mTvChapter = null;
    target.mTvOk = null;
    target.mParentPanel = null;
    target.mCard = null;
    target.mIvClose = null;

    // The stored views let the listeners be detached after the dialog's fields have been nulled.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
