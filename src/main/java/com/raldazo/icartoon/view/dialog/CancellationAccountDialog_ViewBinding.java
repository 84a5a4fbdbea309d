/*
 * Connects CancellationAccountDialog's annotated fields to views under the given root and sends
 * taps on the cancel and action views to onViewClicked. Each lookup uses the required-view
 * helpers, which fail when an id is missing or has the wrong type. The two clickable views are
 * kept so unbind can detach their listeners; unbind clears the dialog's fields and works only
 * once.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class CancellationAccountDialog_ViewBinding implements Unbinder {
  private CancellationAccountDialog target;

  /**
   * Kept only so unbind can remove the click listeners later.
   */
  private View cancelView;
  private View actionView;

  public CancellationAccountDialog_ViewBinding(CancellationAccountDialog target) {
    // Searches the dialog itself as the view root.
    this(target, target);
  }

  public CancellationAccountDialog_ViewBinding(final CancellationAccountDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.cbAutoBuy = Utils.findRequiredViewAsType(source, R.id.cb_auto_buy, "field 'cbAutoBuy'", AppCompatCheckBox.class);
    // The description string names both the field and the method so a failed lookup reports which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    // The debouncing listener filters out quick repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'tvAction' and method 'onViewClicked'");
    target.tvAction = Utils.castView(view, R.id.tv_action, "field 'tvAction'", TextView.class);
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.tvPhone= Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
  }

  @Override
  public void unbind() {
    CancellationAccountDialog target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.cbAutoBuy = null;
    target.tvCancel = null;
    target.tvAction = null;
    target.flContent = null;
    target.tvPhone = null;
    target.tvAgreement = null;

    // Removing the listeners drops their references to the dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    actionView.setOnClickListener(null);
    actionView = null;
  }
}
