/*
 * Binds the screenshot share dialog's preview image, four share buttons, cancel icon and
 * edit-image entry to its fields, and wires their clicks. Five of the views route to clickShare.
 * The cancel icon routes to clickCancel. unbind() clears the fields and listeners and may be
 * called only once.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;

public class ScreenShotShareDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); a null value means the bindings were already
   * cleared.
   */
  private ScreenShotShareDialog target;

  /**
   * The clickable views are kept so that unbind() can remove their listeners after the dialog's
   * fields have been nulled.
   */
  private View btnQqView;
  private View btnWchatView;
  private View btnWchatCircleView;
  private View btnSinaView;
  private View ivCancelView;
  private View llEditImageView;

  public ScreenShotShareDialog_ViewBinding(ScreenShotShareDialog target) {
    // Looks views up under the window's decor view, so the dialog's content must be set first; the
    // dialog itself calls ButterKnife.bind with its inflated view.
    this(target, target.getWindow().getDecorView());
  }

  public ScreenShotShareDialog_ViewBinding(final ScreenShotShareDialog target, View source) {
    this.target = target;

    View view;
    // The preview image is bound as a field only and gets no click listener.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    // findRequiredView throws when the id is missing. The share buttons and the edit entry all
    // call the same clickShare, which branches on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.btn_qq, "field 'btnQq' and method 'clickShare'");
    target.btnQq = Utils.castView(view, R.id.btn_qq, "field 'btnQq'", LinearLayout.class);
    btnQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickShare(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wchat, "field 'btnWchat' and method 'clickShare'");
    target.btnWchat = Utils.castView(view, R.id.btn_wchat, "field 'btnWchat'", LinearLayout.class);
    btnWchatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickShare(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wchat_circle, "field 'btnWchatCircle' and method 'clickShare'");
    target.btnWchatCircle = Utils.castView(view, R.id.btn_wchat_circle, "field 'btnWchatCircle'", LinearLayout.class);
    btnWchatCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickShare(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sina, "field 'btnSina' and method 'clickShare'");
    target.btnSina = Utils.castView(view, R.id.btn_sina, "field 'btnSina'", LinearLayout.class);
    btnSinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickShare(v);
      }
    });
    // Only the cancel icon is routed to clickCancel, which just dismisses.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'clickCancel'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCancel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_image, "field 'llEditImage' and method 'clickShare'");
    target.llEditImage = Utils.castView(view, R.id.ll_edit_image, "field 'llEditImage'", LinearLayout.class);
    llEditImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickShare(v);
      }
    });
  }

  @Override
  public void unbind() {
    ScreenShotShareDialog target = this.target;
    // A second call throws here instead of failing on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.btnQq = null;
    target.btnWchat = null;
    target.btnWchatCircle = null;
    target.btnSina = null;
    target.ivCancel = null;
    target.llEditImage = null;

    btnQqView.setOnClickListener(null);
    btnQqView = null;
    btnWchatView.setOnClickListener(null);
    btnWchatView = null;
    btnWchatCircleView.setOnClickListener(null);
    btnWchatCircleView = null;
    btnSinaView.setOnClickListener(null);
    btnSinaView = null;
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    llEditImageView.setOnClickListener(null);
    llEditImageView = null;
  }
}
