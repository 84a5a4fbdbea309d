/*
 * Binds the font dialog's five view fields and routes clicks on ll_dialog and fl_main to its click
 * method. unbind clears the fields, detaches both listeners and may run only once.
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

public class FontSwitchDialog_ViewBinding implements Unbinder {
  private FontSwitchDialog target;

  private View llDialogView;

  private View flMainView;

  public FontSwitchDialog_ViewBinding(FontSwitchDialog target) {
    // Passing the dialog as its own source means the ids are looked up inside the dialog view
    // itself, so its content must already be set or the lookups throw.
    this(target, target);
  }

  public FontSwitchDialog_ViewBinding(final FontSwitchDialog target, View source) {
    this.target = target;

    View view;
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", RadioButton.class);
    target.rgPic = Utils.findRequiredViewAsType(source, R.id.rg_pic, "field 'rgPic'", RadioGroup.class);
    target.ivComicPeople = Utils.findRequiredViewAsType(source, R.id.iv_comic_people, "field 'ivComicPeople'", ImageView.class);
    // ll_dialog gets a listener even though click does nothing for it, so taps on the inner panel
    // stay there instead of reaching fl_main.
    view = Utils.findRequiredView(source, R.id.ll_dialog, "method 'click'");
    llDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_main, "method 'click'");
    flMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FontSwitchDialog target = this.target;
    // target is cleared before anything else, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rgPic = null;
    target.ivComicPeople = null;

    // Both listeners hold the dialog; removing them breaks the reference from the views back to
    // the dialog.
    llDialogView.setOnClickListener(null);
    llDialogView = null;
    flMainView.setOnClickListener(null);
    flMainView = null;
  }
}
