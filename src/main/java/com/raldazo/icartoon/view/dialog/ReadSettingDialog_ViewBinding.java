/*
 * Connects the dialog's view fields and its `onViewClicked` handler to views under a root view.
 * Each id is looked up as a required view, cast to its field's type where needed, and stored on
 * the target. The seven clickable views get a debouncing listener that forwards to
 * `onViewClicked`, and are also kept here so `unbind` can detach them. `unbind` clears every field
 * and listener and may run only once per instance.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.PureSwitchView;

public class ReadSettingDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`. That null state is what makes a second `unbind` fail.
   */
  private ReadSettingDialog target;

  /**
   * References kept only so `unbind` can remove these click listeners.
   */
  private View viewTrClickView;
  private View llPRightClickView;
  private View llPLeftClickView;
  private View llPListClickView;
  private View llLListClickView;
  private View tvHelpClickView;
  private View tvMoreSettingClickView;

  /**
   * Uses the window's decor view as the root, so the window must exist and already hold the
   * layout. `ButterKnife.bind(this, contentView)` in the dialog uses the two-argument constructor
   * instead, with `contentView` as root.
   */
  public ReadSettingDialog_ViewBinding(ReadSettingDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReadSettingDialog_ViewBinding(final ReadSettingDialog target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` throws `IllegalStateException`, with this description in its message,
    // when the id is missing from the root. `viewTr` is a plain `View`, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.view_tr, "field 'viewTr' and method 'onViewClicked'");
    target.viewTr = view;
    viewTrClickView = view;
    // A debouncing listener ignores further clicks until the current one has been handled. That
    // rule is shared by all such listeners, so a quick double tap calls `onViewClicked`, and so
    // dismiss, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_p_right, "field 'llPRight' and method 'onViewClicked'");
    // `castView` throws `IllegalStateException` if the view found is not a `FrameLayout`.
    target.llPRight = Utils.castView(view, R.id.ll_p_right, "field 'llPRight'", FrameLayout.class);
    llPRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_p_left, "field 'llPLeft' and method 'onViewClicked'");
    target.llPLeft = Utils.castView(view, R.id.ll_p_left, "field 'llPLeft'", FrameLayout.class);
    llPLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_p_list, "field 'llPList' and method 'onViewClicked'");
    target.llPList = Utils.castView(view, R.id.ll_p_list, "field 'llPList'", FrameLayout.class);
    llPListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_l_list, "field 'llLList' and method 'onViewClicked'");
    target.llLList = Utils.castView(view, R.id.ll_l_list, "field 'llLList'", FrameLayout.class);
    llLListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These overlay and tick views are typed `View`, so a lookup alone fills them, and they get no
    // listener.
    target.no_select_left = Utils.findRequiredView(source, R.id.no_select_left, "field 'no_select_left'");
    target.iv_no_select_left = Utils.findRequiredView(source, R.id.iv_no_select_left, "field 'iv_no_select_left'");
    target.no_select_right = Utils.findRequiredView(source, R.id.no_select_right, "field 'no_select_right'");
    target.iv_no_select_right = Utils.findRequiredView(source, R.id.iv_no_select_right, "field 'iv_no_select_right'");
    target.iv_select_right = Utils.findRequiredView(source, R.id.iv_select_right, "field 'iv_select_right'");
    target.iv_select_left = Utils.findRequiredView(source, R.id.iv_select_left, "field 'iv_select_left'");
    target.iv_select_list = Utils.findRequiredView(source, R.id.iv_select_list, "field 'iv_select_list'");
    target.iv_select_l_list = Utils.findRequiredView(source, R.id.iv_select_l_list, "field 'iv_select_l_list'");
    // The help and more-settings texts are both stored typed and wired to the same handler as the
    // mode tiles.
    view = Utils.findRequiredView(source, R.id.tv_help, "field 'tvHelp' and method 'onViewClicked'");
    target.tvHelp = Utils.castView(view, R.id.tv_help, "field 'tvHelp'", TextView.class);
    tvHelpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_setting, "field 'tvMoreSetting' and method 'onViewClicked'");
    target.tvMoreSetting = Utils.castView(view, R.id.tv_more_setting, "field 'tvMoreSetting'", TextView.class);
    tvMoreSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // `findRequiredViewAsType` does the lookup and the cast in one step. These views get no click
    // listener here.
    target.tvPRight = Utils.findRequiredViewAsType(source, R.id.tv_p_right, "field 'tvPRight'", TextView.class);
    target.tvPLeft = Utils.findRequiredViewAsType(source, R.id.tv_p_left, "field 'tvPLeft'", TextView.class);
    target.tvPList = Utils.findRequiredViewAsType(source, R.id.tv_p_list, "field 'tvPList'", TextView.class);
    target.tvLList = Utils.findRequiredViewAsType(source, R.id.tv_l_list, "field 'tvLList'", TextView.class);
    target.rgPic = Utils.findRequiredViewAsType(source, R.id.rg_pic, "field 'rgPic'", RadioGroup.class);
    target.psPic = Utils.findRequiredViewAsType(source, R.id.ps_pic, "field 'psPic'", PureSwitchView.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb3'", RadioButton.class);
    target.llPicSwitch = Utils.findRequiredViewAsType(source, R.id.ll_pic_switch, "field 'llPicSwitch'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // A second call throws, because the first one already set `target` to null.
    ReadSettingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the dialog from holding on to the views after unbinding.
    target.viewTr = null;
    target.llPRight = null;
    target.llPLeft = null;
    target.llPList = null;
    target.llLList = null;
    target.no_select_left = null;
    target.iv_no_select_left = null;
    target.no_select_right = null;
    target.iv_no_select_right = null;
    target.iv_select_right = null;
    target.iv_select_left = null;
    target.iv_select_list = null;
    target.iv_select_l_list = null;
    target.tvHelp = null;
    target.tvMoreSetting = null;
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

    // Detaching the listeners stops later clicks from calling into the unbound dialog.
    viewTrClickView.setOnClickListener(null);
    viewTrClickView = null;
    llPRightClickView.setOnClickListener(null);
    llPRightClickView = null;
    llPLeftClickView.setOnClickListener(null);
    llPLeftClickView = null;
    llPListClickView.setOnClickListener(null);
    llPListClickView = null;
    llLListClickView.setOnClickListener(null);
    llLListClickView = null;
    tvHelpClickView.setOnClickListener(null);
    tvHelpClickView = null;
    tvMoreSettingClickView.setOnClickListener(null);
    tvMoreSettingClickView = null;
  }
}
