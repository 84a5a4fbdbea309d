/*
 * Generated ButterKnife binder for NovelBuyBookDialog. The constructor finds each required view by
 * id under the given root, assigns it to the dialog's package-visible fields and routes clicks on
 * the confirm button to the dialog's onClick. unbind reverses this: it clears every view field,
 * detaches the click listener and refuses to run twice.
 */
package com.raldazo.novel.ui.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;

public class NovelBuyBookDialog_ViewBinding implements Unbinder {
  private NovelBuyBookDialog target;

  private View tvOkView;

  /**
   * Uses the dialog window's decor view as the root, so the dialog's content view must already be
   * set.
   */
  public NovelBuyBookDialog_ViewBinding(NovelBuyBookDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public NovelBuyBookDialog_ViewBinding(final NovelBuyBookDialog target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvChapter = Utils.findRequiredViewAsType(source, R.id.tv_chapter, "field 'tvChapter'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    View view;
    // The confirm view is looked up once and serves both the field and the click listener; it is
    // kept in tvOkView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, which limits
    // repeated purchase requests from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.viewDownloadBg = Utils.findRequiredView(source, R.id.view_download_bg, "field 'viewDownloadBg'");
  }

  @Override
  public void unbind() {
    NovelBuyBookDialog target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvChapter = null;
    target.tvPrice = null;
    target.tvMoney = null;
    target.tvOk = null;
    target.viewDownloadBg = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
