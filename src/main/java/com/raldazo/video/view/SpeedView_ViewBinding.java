/*
 * Connects SpeedView's annotated fields and its click handler. It finds each view by id under
 * source, casts it, stores it in the target's field, and attaches a DebouncingOnClickListener that
 * forwards to onButterKnifeClick. The five speed entries and the root layout all go to that one
 * handler, which then switches on the view id. unbind reverses this by clearing the target's view
 * fields and detaching each listener; it works once, because a second call finds target null and
 * throws IllegalStateException.
 */
package com.raldazo.video.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class SpeedView_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fields. Setting it to null in unbind is what marks the bindings
   * as cleared.
   */
  private SpeedView target;

  /**
   * The clicked views are held separately from the target's fields, so unbind can remove their
   * listeners after it has nulled those fields.
   */
  private View tvSpeed1ClickView;

  private View tvSpeed2ClickView;

  private View tvSpeed3ClickView;

  private View tvSpeed4ClickView;

  private View tvSpeed5ClickView;

  private View llRootClickView;

  /**
   * The one-argument form searches the target itself for its views, which matches the bind call in
   * SpeedView.initView.
   */
  public SpeedView_ViewBinding(SpeedView target) {
    this(target, target);
  }

  public SpeedView_ViewBinding(final SpeedView target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw when the id is absent from source and put the description
    // string in the message. llSpeedMenu gets a field but no click listener.
    target.llSpeedMenu = Utils.findRequiredViewAsType(source, R.id.ll_speed_menu, "field 'llSpeedMenu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_speed1, "field 'tvSpeed1' and method 'onButterKnifeClick'");
    target.tvSpeed1 = Utils.castView(view, R.id.tv_speed1, "field 'tvSpeed1'", TextView.class);
    tvSpeed1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_speed2, "field 'tvSpeed2' and method 'onButterKnifeClick'");
    target.tvSpeed2 = Utils.castView(view, R.id.tv_speed2, "field 'tvSpeed2'", TextView.class);
    tvSpeed2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_speed3, "field 'tvSpeed3' and method 'onButterKnifeClick'");
    target.tvSpeed3 = Utils.castView(view, R.id.tv_speed3, "field 'tvSpeed3'", TextView.class);
    tvSpeed3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_speed4, "field 'tvSpeed4' and method 'onButterKnifeClick'");
    target.tvSpeed4 = Utils.castView(view, R.id.tv_speed4, "field 'tvSpeed4'", TextView.class);
    tvSpeed4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_speed5, "field 'tvSpeed5' and method 'onButterKnifeClick'");
    target.tvSpeed5 = Utils.castView(view, R.id.tv_speed5, "field 'tvSpeed5'", TextView.class);
    tvSpeed5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
    // ll_root is bound for clicks only; SpeedView has no field for it, so unbind has only the
    // listener to remove.
    view = Utils.findRequiredView(source, R.id.ll_root, "method 'onButterKnifeClick'");
    llRootClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SpeedView target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSpeedMenu = null;
    target.tvSpeed1 = null;
    target.tvSpeed2 = null;
    target.tvSpeed3 = null;
    target.tvSpeed4 = null;
    target.tvSpeed5 = null;

    tvSpeed1ClickView.setOnClickListener(null);
    tvSpeed1ClickView = null;
    tvSpeed2ClickView.setOnClickListener(null);
    tvSpeed2ClickView = null;
    tvSpeed3ClickView.setOnClickListener(null);
    tvSpeed3ClickView = null;
    tvSpeed4ClickView.setOnClickListener(null);
    tvSpeed4ClickView = null;
    tvSpeed5ClickView.setOnClickListener(null);
    tvSpeed5ClickView = null;
    llRootClickView.setOnClickListener(null);
    llRootClickView = null;
  }
}
