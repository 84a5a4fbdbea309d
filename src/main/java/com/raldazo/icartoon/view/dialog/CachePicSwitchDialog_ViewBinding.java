/*
 * Stores the message text, three radio buttons, radio group and image of a CachePicSwitchDialog in
 * its fields. It also sets debounced listeners on the dialog body and the outer frame that call
 * click. The radio buttons get no click listener because the dialog reacts to the group's
 * checked-change event instead. unbind may run only once; it clears the fields and detaches both
 * listeners.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class CachePicSwitchDialog_ViewBinding implements Unbinder {
  private CachePicSwitchDialog target;

  private View viewLlDialog;

  private View viewFlMain;

  public CachePicSwitchDialog_ViewBinding(CachePicSwitchDialog target) {
    this(target, target);
  }

  public CachePicSwitchDialog_ViewBinding(final CachePicSwitchDialog target, View source) {
    this.target = target;

    View view;
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb3'", RadioButton.class);
    target.rgPic = Utils.findRequiredViewAsType(source, R.id.rg_pic, "field 'rgPic'", RadioGroup.class);
    target.ivComicPeople = Utils.findRequiredViewAsType(source, R.id.iv_comic_people, "field 'ivComicPeople'", ImageView.class);
    // The body listener makes the body consume taps; click ignores its id, so only fl_main
    // dismisses the dialog.
    view = Utils.findRequiredView(source, R.id.ll_dialog, "method 'click'");
    viewLlDialog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_main, "method 'click'");
    viewFlMain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    CachePicSwitchDialog target = this.target;
    // Repeat calls throw because the first unbind nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rgPic = null;
    target.ivComicPeople = null;

    // The listeners are detached through the saved views, since the dialog has no fields for
    // ll_dialog or fl_main.
    viewLlDialog.setOnClickListener(null);
    viewLlDialog = null;
    viewFlMain.setOnClickListener(null);
    viewFlMain = null;
  }
}
