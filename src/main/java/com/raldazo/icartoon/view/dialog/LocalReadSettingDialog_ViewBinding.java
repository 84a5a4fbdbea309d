/*
 * Connects the settings dialog's views to its fields. The constructor looks up each required view
 * by id in the source tree and assigns it to the dialog, cast to the field's type where needed.
 * Clicks on seven of these views are routed to the dialog's single onViewClicked handler through
 * debouncing listeners, and the same seven views are also kept in this object's own fields. unbind
 * nulls the dialog's fields, removes those listeners and drops every reference; it works once, and
 * a second call throws.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

/**
 * Holds the dialog being bound plus its own references to the clickable views, so unbind can still
 * reach those views after it has nulled the dialog's fields.
 */
public class LocalReadSettingDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private LocalReadSettingDialog target;

  private View viewTrView;

  private View llPRightView;

  private View llPLeftView;

  private View llPListView;

  private View llLListView;

  private View tvHelpView;

  private View tvMoreSettingView;

  /**
   * Searches the dialog window's decor view, so the dialog's content has to be set before this
   * runs or the required lookups below throw.
   */
  public LocalReadSettingDialog_ViewBinding(LocalReadSettingDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocalReadSettingDialog_ViewBinding(final LocalReadSettingDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the tree, so every lookup here is a
    // precondition on the layout; the description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.view_tr, "field 'viewTr' and method 'onViewClicked'");
    // viewTr is stored as a plain View, so unlike the views below it needs no cast.
    target.viewTr = view;
    viewTrView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches the handler once; all seven listeners call the same onViewClicked with the clicked
    // view, leaving the dialog to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The seek bar and the two check boxes are bound only as fields, with no listener attached
    // here.
    target.sbBrightness = Utils.findRequiredViewAsType(source, R.id.sb_brightness, "field 'sbBrightness'", AppCompatSeekBar.class);
    target.cbBrightness = Utils.findRequiredViewAsType(source, R.id.cb_brightness, "field 'cbBrightness'", AppCompatCheckBox.class);
    target.cbBrightnessNight = Utils.findRequiredViewAsType(source, R.id.cb_brightness_night, "field 'cbBrightnessNight'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_p_right, "field 'llPRight' and method 'onViewClicked'");
    // castView throws if the found view is not a LinearLayout, naming the field in the message.
    target.llPRight = Utils.castView(view, R.id.ll_p_right, "field 'llPRight'", LinearLayout.class);
    llPRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_p_left, "field 'llPLeft' and method 'onViewClicked'");
    target.llPLeft = Utils.castView(view, R.id.ll_p_left, "field 'llPLeft'", LinearLayout.class);
    llPLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_p_list, "field 'llPList' and method 'onViewClicked'");
    target.llPList = Utils.castView(view, R.id.ll_p_list, "field 'llPList'", LinearLayout.class);
    llPListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_l_list, "field 'llLList' and method 'onViewClicked'");
    target.llLList = Utils.castView(view, R.id.ll_l_list, "field 'llLList'", LinearLayout.class);
    llLListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "field 'tvHelp' and method 'onViewClicked'");
    target.tvHelp = Utils.castView(view, R.id.tv_help, "field 'tvHelp'", TextView.class);
    tvHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_setting, "field 'tvMoreSetting' and method 'onViewClicked'");
    target.tvMoreSetting = Utils.castView(view, R.id.tv_more_setting, "field 'tvMoreSetting'", TextView.class);
    tvMoreSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These labels are bound only as fields; clicks are taken by their enclosing layouts above,
    // not by the labels.
    target.tvPRight = Utils.findRequiredViewAsType(source, R.id.tv_p_right, "field 'tvPRight'", TextView.class);
    target.tvPLeft = Utils.findRequiredViewAsType(source, R.id.tv_p_left, "field 'tvPLeft'", TextView.class);
    target.tvPList = Utils.findRequiredViewAsType(source, R.id.tv_p_list, "field 'tvPList'", TextView.class);
    target.tvLList = Utils.findRequiredViewAsType(source, R.id.tv_l_list, "field 'tvLList'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local and the field is nulled first, so a second call fails the null
    // check and throws instead of clearing twice.
    LocalReadSettingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every dialog field the constructor set, so code in the dialog that reads them after
    // this point sees null.
    target.viewTr = null;
    target.sbBrightness = null;
    target.cbBrightness = null;
    target.cbBrightnessNight = null;
    target.llPRight = null;
    target.llPLeft = null;
    target.llPList = null;
    target.llLList = null;
    target.tvHelp = null;
    target.tvMoreSetting = null;
    target.tvPRight = null;
    target.tvPLeft = null;
    target.tvPList = null;
    target.tvLList = null;

    // Each listener is removed before its reference is dropped, because the anonymous listener
    // holds the dialog and would otherwise keep it reachable from the view.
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
    tvHelpView.setOnClickListener(null);
    tvHelpView = null;
    tvMoreSettingView.setOnClickListener(null);
    tvMoreSettingView = null;
  }
}
