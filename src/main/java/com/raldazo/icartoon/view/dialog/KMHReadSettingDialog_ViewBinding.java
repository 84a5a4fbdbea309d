/*
 * Binds KMHReadSettingDialog's annotated fields to views and routes clicks from the five clickable
 * field views and tv_more_setting to its onViewClicked. The constructor looks up each required
 * view, casts it to the field's type, attaches a debouncing click listener and keeps a private
 * reference to each clickable view. unbind() reverses this: it clears the dialog's fields and
 * detaches every listener, and it can succeed only once.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.PureSwitchView;

public class KMHReadSettingDialog_ViewBinding implements Unbinder {
  private KMHReadSettingDialog target;

  /**
   * Clickable views are held here, apart from the dialog's fields, so that unbind can remove their
   * listeners.
   */
  private View viewTrView;

  private View llPRightView;

  private View llPLeftView;

  private View llPListView;

  private View llLListView;

  private View tvMoreSettingView;

  /**
   * Uses the window's decor view as the lookup root; the dialog itself binds against its inflated
   * content view instead.
   */
  public KMHReadSettingDialog_ViewBinding(KMHReadSettingDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public KMHReadSettingDialog_ViewBinding(final KMHReadSettingDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, using the quoted text to name the field and
    // method in the message.
    view = Utils.findRequiredView(source, R.id.view_tr, "field 'viewTr' and method 'onViewClicked'");
    target.viewTr = view;
    viewTrView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before its posted reset runs on
    // the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_p_right, "field 'llPRight' and method 'onViewClicked'");
    // castView checks the found view against FrameLayout and throws, naming the field, on a
    // mismatch.
    target.llPRight = Utils.castView(view, R.id.ll_p_right, "field 'llPRight'", FrameLayout.class);
    llPRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_p_left, "field 'llPLeft' and method 'onViewClicked'");
    target.llPLeft = Utils.castView(view, R.id.ll_p_left, "field 'llPLeft'", FrameLayout.class);
    llPLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_p_list, "field 'llPList' and method 'onViewClicked'");
    target.llPList = Utils.castView(view, R.id.ll_p_list, "field 'llPList'", FrameLayout.class);
    llPListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_l_list, "field 'llLList' and method 'onViewClicked'");
    target.llLList = Utils.castView(view, R.id.ll_l_list, "field 'llLList'", FrameLayout.class);
    llLListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views only get field assignments and no listeners; findRequiredViewAsType combines the
    // lookup and the cast.
    target.iv_no_select_left = Utils.findRequiredView(source, R.id.iv_no_select_left, "field 'iv_no_select_left'");
    target.iv_no_select_right = Utils.findRequiredView(source, R.id.iv_no_select_right, "field 'iv_no_select_right'");
    target.tvPRight = Utils.findRequiredViewAsType(source, R.id.tv_p_right, "field 'tvPRight'", ImageView.class);
    target.tvPLeft = Utils.findRequiredViewAsType(source, R.id.tv_p_left, "field 'tvPLeft'", ImageView.class);
    target.tvPList = Utils.findRequiredViewAsType(source, R.id.tv_p_list, "field 'tvPList'", ImageView.class);
    target.tvLList = Utils.findRequiredViewAsType(source, R.id.tv_l_list, "field 'tvLList'", ImageView.class);
    target.rgPic = Utils.findRequiredViewAsType(source, R.id.rg_pic, "field 'rgPic'", RadioGroup.class);
    target.psPic = Utils.findRequiredViewAsType(source, R.id.ps_pic, "field 'psPic'", PureSwitchView.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb3'", RadioButton.class);
    target.llPicSwitch = Utils.findRequiredViewAsType(source, R.id.ll_pic_switch, "field 'llPicSwitch'", LinearLayout.class);
    // tv_more_setting has a click handler but no field, so only its listener and the local
    // reference are kept.
    view = Utils.findRequiredView(source, R.id.tv_more_setting, "method 'onViewClicked'");
    tvMoreSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KMHReadSettingDialog target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTr = null;
    target.llPRight = null;
    target.llPLeft = null;
    target.llPList = null;
    target.llLList = null;
    target.iv_no_select_left = null;
    target.iv_no_select_right = null;
    target.tvPRight = null;
    target.tvPLeft = null;
    target.tvPList = null;
    target.tvLList = null;
    target.rgPic = null;
    target.psPic = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.llPicSwitch = null;

    // Listeners are removed so the views stop referencing the dialog.
    viewTrView.setOnClickListener(null);
    viewTrView = null;
    llPRightView.setOnClickListener(null);
    llPRightView = null;
    llPLeftView.setOnClickListener(null);
    llPLeftView = null;
    llPListView.setOnClickListener(null);
    llPListView = null;
    llLListView.setOnClickListener(null);
    llLListView = null;
    tvMoreSettingView.setOnClickListener(null);
    tvMoreSettingView = null;
  }
}
