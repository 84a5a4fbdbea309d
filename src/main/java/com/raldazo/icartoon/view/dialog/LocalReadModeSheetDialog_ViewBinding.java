/*
 * Connects LocalReadModeSheetDialog to its inflated layout. For each of eight ids (four checkboxes
 * and four rows), it finds the view, casts it into the dialog's field and attaches a click
 * listener. Checkbox listeners forward to clickCheck and row listeners forward to click. It keeps
 * its own reference to each clickable view, so unbind can still detach the listeners after the
 * dialog's fields are nulled. unbind works once; a second call throws.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class LocalReadModeSheetDialog_ViewBinding implements Unbinder {
  private LocalReadModeSheetDialog target;

  private View cbPRightItemView;
  private View llPRightItemView;
  private View cbPLeftItemView;
  private View llPLeftItemView;
  private View cbPListItemView;
  private View llPListItemView;
  private View cbLListItemView;
  private View llLListItemView;

  /**
   * ButterKnife.bind(this, view) in the dialog uses the two-argument form with the inflated layout
   * instead; this form searches the window's decor view.
   */
  public LocalReadModeSheetDialog_ViewBinding(LocalReadModeSheetDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocalReadModeSheetDialog_ViewBinding(final LocalReadModeSheetDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the description text when the id is
    // missing, and castView fails the same way if the view is not an AppCompatCheckBox. A layout
    // change therefore shows up at bind time, not on click.
    view = Utils.findRequiredView(source, R.id.cb_p_right, "field 'cbPRight' and method 'clickCheck'");
    target.cbPRight = Utils.castView(view, R.id.cb_p_right, "field 'cbPRight'", AppCompatCheckBox.class);
    cbPRightItemView = view;
    // DebouncingOnClickListener ignores further clicks from any such listener until the main
    // thread has handled the current one, so a double tap does not run clickCheck twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCheck(v);
      }
    });
    // Rows go to click rather than clickCheck; both methods map to the same mode numbers.
    view = Utils.findRequiredView(source, R.id.ll_p_right, "field 'llPRight' and method 'click'");
    target.llPRight = Utils.castView(view, R.id.ll_p_right, "field 'llPRight'", LinearLayout.class);
    llPRightItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_p_left, "field 'cbPLeft' and method 'clickCheck'");
    target.cbPLeft = Utils.castView(view, R.id.cb_p_left, "field 'cbPLeft'", AppCompatCheckBox.class);
    cbPLeftItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCheck(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_p_left, "field 'llPLeft' and method 'click'");
    target.llPLeft = Utils.castView(view, R.id.ll_p_left, "field 'llPLeft'", LinearLayout.class);
    llPLeftItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_p_list, "field 'cbPList' and method 'clickCheck'");
    target.cbPList = Utils.castView(view, R.id.cb_p_list, "field 'cbPList'", AppCompatCheckBox.class);
    cbPListItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCheck(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_p_list, "field 'llPList' and method 'click'");
    target.llPList = Utils.castView(view, R.id.ll_p_list, "field 'llPList'", LinearLayout.class);
    llPListItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_l_list, "field 'cbLList' and method 'clickCheck'");
    target.cbLList = Utils.castView(view, R.id.cb_l_list, "field 'cbLList'", AppCompatCheckBox.class);
    cbLListItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCheck(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_l_list, "field 'llLList' and method 'click'");
    target.llLList = Utils.castView(view, R.id.ll_l_list, "field 'llLList'", LinearLayout.class);
    llLListItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * Clearing this.target first makes a repeat call fail at the null check instead of touching
   * views that are already cleared.
   */
  @Override
  public void unbind() {
    LocalReadModeSheetDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbPRight = null;
    target.llPRight = null;
    target.cbPLeft = null;
    target.llPLeft = null;
    target.cbPList = null;
    target.llPList = null;
    target.cbLList = null;
    target.llLList = null;

    // Listeners are removed through the saved views because the dialog's fields were nulled just
    // above; this releases the anonymous listeners' hold on the dialog.
    cbPRightItemView.setOnClickListener(null);
    cbPRightItemView = null;
    llPRightItemView.setOnClickListener(null);
    llPRightItemView = null;
    cbPLeftItemView.setOnClickListener(null);
    cbPLeftItemView = null;
    llPLeftItemView.setOnClickListener(null);
    llPLeftItemView = null;
    cbPListItemView.setOnClickListener(null);
    cbPListItemView = null;
    llPListItemView.setOnClickListener(null);
    llPListItemView = null;
    cbLListItemView.setOnClickListener(null);
    cbLListItemView = null;
    llLListItemView.setOnClickListener(null);
    llLListItemView = null;
  }
}
