/*
 * Binds the views of an AutoBuyModeSwitchDialog to the dialog's fields and routes their clicks to
 * its click method. The constructor looks up each id under the source view, stores the found views
 * in the target, and keeps the five clickable views so unbind can detach their listeners later.
 * Those five views are the three radio buttons, ll_dialog and fl_main. All of them call the same
 * target.click with the clicked view, so that method must tell them apart by id. unbind may run
 * only once; a second call throws.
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

public class AutoBuyModeSwitchDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks the bindings as already released.
   */
  private AutoBuyModeSwitchDialog target;

  /**
   * Held only so unbind can remove the listener on this view; the same holds for the four view
   * fields below.
   */
  private View rb1ClickView;

  private View rb2ClickView;

  private View rb3ClickView;

  private View llDialogClickView;

  private View flMainClickView;

  public AutoBuyModeSwitchDialog_ViewBinding(AutoBuyModeSwitchDialog target) {
    // The target itself is the root searched for ids, so AutoBuyModeSwitchDialog must be a View.
    this(target, target);
  }

  public AutoBuyModeSwitchDialog_ViewBinding(final AutoBuyModeSwitchDialog target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, makes the lookup throw; the quoted text only names
    // the field in that error.
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rb_1, "field 'rb1' and method 'click'");
    target.rb1 = Utils.castView(view, R.id.rb_1, "field 'rb1'", RadioButton.class);
    rb1ClickView = view;
    // The listener is debounced: a click that comes before the main thread has handled the
    // previous debounced click is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_2, "field 'rb2' and method 'click'");
    target.rb2 = Utils.castView(view, R.id.rb_2, "field 'rb2'", RadioButton.class);
    rb2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_3, "field 'rb3' and method 'click'");
    target.rb3 = Utils.castView(view, R.id.rb_3, "field 'rb3'", RadioButton.class);
    rb3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.rgPic = Utils.findRequiredViewAsType(source, R.id.rg_pic, "field 'rgPic'", RadioGroup.class);
    target.ivComicPeople = Utils.findRequiredViewAsType(source, R.id.iv_comic_people, "field 'ivComicPeople'", ImageView.class);
    // ll_dialog and fl_main are bound for clicks only, so no dialog field holds them.
    view = Utils.findRequiredView(source, R.id.ll_dialog, "method 'click'");
    llDialogClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_main, "method 'click'");
    flMainClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AutoBuyModeSwitchDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rgPic = null;
    target.ivComicPeople = null;

    // Removing the listeners drops the anonymous listeners' reference to the target, so these
    // views no longer keep the dialog reachable.
    rb1ClickView.setOnClickListener(null);
    rb1ClickView = null;
    rb2ClickView.setOnClickListener(null);
    rb2ClickView = null;
    rb3ClickView.setOnClickListener(null);
    rb3ClickView = null;
    llDialogClickView.setOnClickListener(null);
    llDialogClickView = null;
    flMainClickView.setOnClickListener(null);
    flMainClickView = null;
  }
}
