/*
 * Binds the share dialog's buttons and containers to fields of CommunityShareDialog and sends
 * every button click to the dialog's single onViewClicked method. The constructor looks up each id
 * under a root view and stores the typed view in the dialog. For the eight clickable ids it also
 * keeps the view in a private field and attaches a debouncing listener. unbind undoes that work
 * once: it nulls the dialog's fields, detaches the listeners and drops its own references, so it
 * can run only once per binding.
 */
package com.raldazo.icartoon.ui.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class CommunityShareDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value here is what marks the
   * bindings as already released.
   */
  private CommunityShareDialog target;

  /**
   * Each of these eight fields holds a clickable view only so unbind can remove its listener; the
   * dialog's own LinearLayout fields point at the same views.
   */
  private View qqButtonView;

  private View weChatButtonView;

  private View wxMomentsButtonView;

  private View sinaButtonView;

  private View qzoneButtonView;

  private View reportButtonView;

  private View joinButtonView;

  private View deleteButtonView;

  public CommunityShareDialog_ViewBinding(CommunityShareDialog target) {
    // Searches from the dialog window's decor view, so the dialog's content must already be set;
    // otherwise findRequiredView finds no btn_qq and throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  public CommunityShareDialog_ViewBinding(final CommunityShareDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when an id is absent, and castView throws
    // when the view is not a LinearLayout; the quoted strings only name the field and method in
    // that error message.
    view = Utils.findRequiredView(source, R.id.btn_qq, "field 'mButtonQQ' and method 'onViewClicked'");
    target.mButtonQQ = Utils.castView(view, R.id.btn_qq, "field 'mButtonQQ'", LinearLayout.class);
    qqButtonView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a fast double tap gives one onViewClicked call. All eight buttons pass the
    // tapped view to the same method, so the dialog can tell them apart only from that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wchat, "field 'mButtonWeChat' and method 'onViewClicked'");
    target.mButtonWeChat = Utils.castView(view, R.id.btn_wchat, "field 'mButtonWeChat'", LinearLayout.class);
    weChatButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wchat_circle, "field 'mButtonWXMoments' and method 'onViewClicked'");
    target.mButtonWXMoments = Utils.castView(view, R.id.btn_wchat_circle, "field 'mButtonWXMoments'", LinearLayout.class);
    wxMomentsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sina, "field 'mButtonSina' and method 'onViewClicked'");
    target.mButtonSina = Utils.castView(view, R.id.btn_sina, "field 'mButtonSina'", LinearLayout.class);
    sinaButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qq_zone, "field 'mButtonQzone' and method 'onViewClicked'");
    target.mButtonQzone = Utils.castView(view, R.id.btn_qq_zone, "field 'mButtonQzone'", LinearLayout.class);
    qzoneButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_report, "field 'mButtonReport' and method 'onViewClicked'");
    target.mButtonReport = Utils.castView(view, R.id.btn_report, "field 'mButtonReport'", LinearLayout.class);
    reportButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_join, "field 'mButtonJoin' and method 'onViewClicked'");
    target.mButtonJoin = Utils.castView(view, R.id.btn_join, "field 'mButtonJoin'", LinearLayout.class);
    joinButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mButtonDelete' and method 'onViewClicked'");
    target.mButtonDelete = Utils.castView(view, R.id.btn_delete, "field 'mButtonDelete'", LinearLayout.class);
    deleteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These five views have no click handler, so they are found and cast in one step, and unbind
    // only has to null them.
    target.hint1 = Utils.findRequiredViewAsType(source, R.id.hint_1, "field 'hint1'", LinearLayout.class);
    target.hint2 = Utils.findRequiredViewAsType(source, R.id.hint_2, "field 'hint2'", LinearLayout.class);
    target.hint3 = Utils.findRequiredViewAsType(source, R.id.hint_3, "field 'hint3'", LinearLayout.class);
    target.mSdvHeaderBg = Utils.findRequiredViewAsType(source, R.id.sdv_header_bg, "field 'mSdvHeaderBg'", ImageView.class);
    target.llShareView = Utils.findRequiredViewAsType(source, R.id.ll_share_view, "field 'llShareView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommunityShareDialog target = this.target;
    // A second unbind call reaches this check because target was nulled on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mButtonQQ = null;
    target.mButtonWeChat = null;
    target.mButtonWXMoments = null;
    target.mButtonSina = null;
    target.mButtonQzone = null;
    target.mButtonReport = null;
    target.mButtonJoin = null;
    target.mButtonDelete = null;
    target.hint1 = null;
    target.hint2 = null;
    target.hint3 = null;
    target.mSdvHeaderBg = null;
    target.llShareView = null;

    // The anonymous listeners capture the dialog, so leaving them on the views would keep the
    // dialog reachable from its views after unbinding.
    qqButtonView.setOnClickListener(null);
    qqButtonView = null;
    weChatButtonView.setOnClickListener(null);
    weChatButtonView = null;
    wxMomentsButtonView.setOnClickListener(null);
    wxMomentsButtonView = null;
    sinaButtonView.setOnClickListener(null);
    sinaButtonView = null;
    qzoneButtonView.setOnClickListener(null);
    qzoneButtonView = null;
    reportButtonView.setOnClickListener(null);
    reportButtonView = null;
    joinButtonView.setOnClickListener(null);
    joinButtonView = null;
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
  }
}
