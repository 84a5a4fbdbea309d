/*
 * Connects the five share icons and the cancel label of NovelReadShareDialog to their fields, and
 * routes each one's clicks to onViewClicked. Every view is looked up as required, cast to its
 * declared type and kept in a private field, so unbind can later detach the listener it installed.
 * unbind clears the fields and listeners and may run only once; a second call throws.
 */
package com.raldazo.novel.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class NovelReadShareDialog_ViewBinding implements Unbinder {
  private NovelReadShareDialog target;

  private View viewShareQq;

  private View viewShareQqzone;

  private View viewShareWechat;

  private View viewShareCircle;

  private View viewShareWeibo;

  private View viewShareCancel;

  public NovelReadShareDialog_ViewBinding(NovelReadShareDialog target) {
    // Searches the dialog window's decor view, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NovelReadShareDialog_ViewBinding(final NovelReadShareDialog target, View source) {
    // Held here until unbind; the listeners below capture the final parameter instead.
    this.target = target;

    View view;
    // Fails immediately, naming the quoted field and method, if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_share_qq, "field 'ivShareQq' and method 'onViewClicked'");
    target.ivShareQq = Utils.castView(view, R.id.iv_share_qq, "field 'ivShareQq'", ImageView.class);
    viewShareQq = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the main thread has reset
    // it, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_qqzone, "field 'ivShareQqzone' and method 'onViewClicked'");
    target.ivShareQqzone = Utils.castView(view, R.id.iv_share_qqzone, "field 'ivShareQqzone'", ImageView.class);
    viewShareQqzone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_wechat, "field 'ivShareWechat' and method 'onViewClicked'");
    target.ivShareWechat = Utils.castView(view, R.id.iv_share_wechat, "field 'ivShareWechat'", ImageView.class);
    viewShareWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_circle, "field 'ivShareCircle' and method 'onViewClicked'");
    target.ivShareCircle = Utils.castView(view, R.id.iv_share_circle, "field 'ivShareCircle'", ImageView.class);
    viewShareCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_weibo, "field 'ivShareWeibo' and method 'onViewClicked'");
    target.ivShareWeibo = Utils.castView(view, R.id.iv_share_weibo, "field 'ivShareWeibo'", ImageView.class);
    viewShareWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_cancel, "field 'tvShareCancel' and method 'onViewClicked'");
    target.tvShareCancel = Utils.castView(view, R.id.tv_share_cancel, "field 'tvShareCancel'", TextView.class);
    viewShareCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NovelReadShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the dialog's fields first, then detaches each stored listener so the views no longer
    // reference the dialog.
    target.ivShareQq = null;
    target.ivShareQqzone = null;
    target.ivShareWechat = null;
    target.ivShareCircle = null;
    target.ivShareWeibo = null;
    target.tvShareCancel = null;

    // setAddOnclick on the dialog may have replaced these listeners; this call clears whichever
    // listener is set at the time.
    viewShareQq.setOnClickListener(null);
    viewShareQq = null;
    viewShareQqzone.setOnClickListener(null);
    viewShareQqzone = null;
    viewShareWechat.setOnClickListener(null);
    viewShareWechat = null;
    viewShareCircle.setOnClickListener(null);
    viewShareCircle = null;
    viewShareWeibo.setOnClickListener(null);
    viewShareWeibo = null;
    viewShareCancel.setOnClickListener(null);
    viewShareCancel = null;
  }
}
