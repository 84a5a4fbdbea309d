/*
 * Wires a BuyTypeSettingDialog to its views. The constructor looks up the message text, five radio
 * buttons, the radio group, the dialog layout and the main frame by resource id and stores each in
 * the dialog's fields. It also gives each radio button and the frame a debounced click listener
 * that forwards to the dialog's onViewClicked. unbind reverses this once: it nulls the dialog's
 * fields and detaches the listeners so the dialog and its views can be released.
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

public class BuyTypeSettingDialog_ViewBinding implements Unbinder {
  private BuyTypeSettingDialog target;

  /**
   * The clickable views are also kept here because unbind nulls the dialog's fields first and
   * still needs these references to detach their listeners.
   */
  private View viewRb1;

  private View viewRb2;

  private View viewRb3;

  private View viewRb4;

  private View viewRb6;

  private View viewFlMain;

  /**
   * Uses the dialog itself as the root of the view search, so every id is looked up in the
   * dialog's own view tree.
   */
  public BuyTypeSettingDialog_ViewBinding(BuyTypeSettingDialog target) {
    this(target, target);
  }

  public BuyTypeSettingDialog_ViewBinding(final BuyTypeSettingDialog target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView call throws if the id is absent from source, so a layout missing any
    // of these ids fails here instead of leaving a null field. The description string only feeds
    // that error message.
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rb_1, "field 'rb1' and method 'onViewClicked'");
    target.rb1 = Utils.castView(view, R.id.rb_1, "field 'rb1'", RadioButton.class);
    viewRb1 = view;
    // DebouncingOnClickListener ignores a click that follows too quickly on a previous one, so a
    // fast double tap on a radio button reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_2, "field 'rb2' and method 'onViewClicked'");
    target.rb2 = Utils.castView(view, R.id.rb_2, "field 'rb2'", RadioButton.class);
    viewRb2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_3, "field 'rb3' and method 'onViewClicked'");
    target.rb3 = Utils.castView(view, R.id.rb_3, "field 'rb3'", RadioButton.class);
    viewRb3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_4, "field 'rb4' and method 'onViewClicked'");
    target.rb4 = Utils.castView(view, R.id.rb_4, "field 'rb4'", RadioButton.class);
    viewRb4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_6, "field 'rb6' and method 'onViewClicked'");
    target.rb6 = Utils.castView(view, R.id.rb_6, "field 'rb6'", RadioButton.class);
    viewRb6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The radio group and the dialog layout are only needed as fields, so they get no listener
    // here.
    target.rgPic = Utils.findRequiredViewAsType(source, R.id.rg_pic, "field 'rgPic'", RadioGroup.class);
    target.llDialog = Utils.findRequiredViewAsType(source, R.id.ll_dialog, "field 'llDialog'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_main, "field 'flMain' and method 'onViewClicked'");
    target.flMain = Utils.castView(view, R.id.fl_main, "field 'flMain'", FrameLayout.class);
    viewFlMain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BuyTypeSettingDialog target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before the listeners. Each listener's closure still holds the dialog, so
    // detaching it below removes the last path from these views back to the dialog.
    target.tvMessage = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.rb6 = null;
    target.rgPic = null;
    target.llDialog = null;
    target.flMain = null;

    viewRb1.setOnClickListener(null);
    viewRb1 = null;
    viewRb2.setOnClickListener(null);
    viewRb2 = null;
    viewRb3.setOnClickListener(null);
    viewRb3 = null;
    viewRb4.setOnClickListener(null);
    viewRb4 = null;
    viewRb6.setOnClickListener(null);
    viewRb6 = null;
    viewFlMain.setOnClickListener(null);
    viewFlMain = null;
  }
}
