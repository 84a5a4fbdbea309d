/*
 * Connects ReadModeSheetDialog to its layout. For each of the four modes it finds the checkbox and
 * the row by id, casts each into the dialog's typed field, and attaches debouncing click
 * listeners: boxes call clickCheck and rows call click. The ClickTarget fields keep every view so
 * that unbind() can detach all eight listeners after nulling the dialog's eight fields. unbind()
 * succeeds once, and a later call throws.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class ReadModeSheetDialog_ViewBinding implements Unbinder {
  private ReadModeSheetDialog target;

  private View cbPRightClickTarget;

  private View llPRightClickTarget;

  private View cbPLeftClickTarget;

  private View llPLeftClickTarget;

  private View cbPListClickTarget;

  private View llPListClickTarget;

  private View cbLListClickTarget;

  private View llLListClickTarget;

  public ReadModeSheetDialog_ViewBinding(ReadModeSheetDialog target) {
    // Without an explicit root, the dialog window's decor view is searched. The dialog itself
    // binds with its inflated view as the root, which goes through the two-argument constructor.
    this(target, target.getWindow().getDecorView());
  }

  public ReadModeSheetDialog_ViewBinding(final ReadModeSheetDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the root. castView fails when the view is
    // not of the field's type. Both messages name the field, and the method where one is bound.
    view = Utils.findRequiredView(source, R.id.cb_p_right, "field 'cbPRight' and method 'clickCheck'");
    target.cbPRight = Utils.castView(view, R.id.cb_p_right, "field 'cbPRight'", AppCompatCheckBox.class);
    cbPRightClickTarget = view;
    // Checkbox clicks go to clickCheck. The debounce keeps a quick second tap from triggering a
    // second mode change.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCheck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_p_right, "field 'llPRight' and method 'click'");
    target.llPRight = Utils.castView(view, R.id.ll_p_right, "field 'llPRight'", LinearLayout.class);
    llPRightClickTarget = view;
    // Row clicks go to click, which maps each row to the same mode code as its checkbox.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_p_left, "field 'cbPLeft' and method 'clickCheck'");
    target.cbPLeft = Utils.castView(view, R.id.cb_p_left, "field 'cbPLeft'", AppCompatCheckBox.class);
    cbPLeftClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCheck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_p_left, "field 'llPLeft' and method 'click'");
    target.llPLeft = Utils.castView(view, R.id.ll_p_left, "field 'llPLeft'", LinearLayout.class);
    llPLeftClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_p_list, "field 'cbPList' and method 'clickCheck'");
    target.cbPList = Utils.castView(view, R.id.cb_p_list, "field 'cbPList'", AppCompatCheckBox.class);
    cbPListClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCheck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_p_list, "field 'llPList' and method 'click'");
    target.llPList = Utils.castView(view, R.id.ll_p_list, "field 'llPList'", LinearLayout.class);
    llPListClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_l_list, "field 'cbLList' and method 'clickCheck'");
    target.cbLList = Utils.castView(view, R.id.cb_l_list, "field 'cbLList'", AppCompatCheckBox.class);
    cbLListClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCheck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_l_list, "field 'llLList' and method 'click'");
    target.llLList = Utils.castView(view, R.id.ll_l_list, "field 'llLList'", LinearLayout.class);
    llLListClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReadModeSheetDialog target = this.target;
    // A null target means the bindings were already cleared, so unbind may run at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The dialog's fields are cleared first. The stored views then lose their listeners, so the
    // views no longer call into the dialog and the dialog holds none of them.
    target.cbPRight = null;
    target.llPRight = null;
    target.cbPLeft = null;
    target.llPLeft = null;
    target.cbPList = null;
    target.llPList = null;
    target.cbLList = null;
    target.llLList = null;

    cbPRightClickTarget.setOnClickListener(null);
    cbPRightClickTarget = null;
    llPRightClickTarget.setOnClickListener(null);
    llPRightClickTarget = null;
    cbPLeftClickTarget.setOnClickListener(null);
    cbPLeftClickTarget = null;
    llPLeftClickTarget.setOnClickListener(null);
    llPLeftClickTarget = null;
    cbPListClickTarget.setOnClickListener(null);
    cbPListClickTarget = null;
    llPListClickTarget.setOnClickListener(null);
    llPListClickTarget = null;
    cbLListClickTarget.setOnClickListener(null);
    cbLListClickTarget = null;
    llLListClickTarget.setOnClickListener(null);
    llLListClickTarget = null;
  }
}
