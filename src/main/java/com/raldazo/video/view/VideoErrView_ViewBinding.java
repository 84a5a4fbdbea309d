/*
 * Finds VideoErrView's views by id and stores them in the target's fields. Clicks on back, reload
 * and feedback go through a DebouncingOnClickListener to onButterKnifeClick, while the message and
 * title views get fields only. unbind clears those fields and detaches the three listeners, and it
 * throws IllegalStateException if called again.
 */
package com.raldazo.video.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class VideoErrView_ViewBinding implements Unbinder {
  private VideoErrView target;

  /**
   * These separate references let unbind remove the listeners after it has already nulled the
   * target's fields.
   */
  private View ivBackClickView;

  private View tvReloadClickView;

  private View tvFeedbackClickView;

  public VideoErrView_ViewBinding(VideoErrView target) {
    // Passing target as source means the views are searched for inside the error view itself.
    this(target, target);
  }

  public VideoErrView_ViewBinding(final VideoErrView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onButterKnifeClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
    // The message view has a field only and no click listener; the same holds for tvTitle below.
    target.tvErrMsg = Utils.findRequiredViewAsType(source, R.id.tv_err_msg, "field 'tvErrMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reload, "field 'tvReload' and method 'onButterKnifeClick'");
    target.tvReload = Utils.castView(view, R.id.tv_reload, "field 'tvReload'", TextView.class);
    tvReloadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback' and method 'onButterKnifeClick'");
    target.tvFeedback = Utils.castView(view, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    tvFeedbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoErrView target = this.target;
    // A second call finds target already null and fails here instead of touching the cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvErrMsg = null;
    target.tvReload = null;
    target.tvFeedback = null;
    target.tvTitle = null;

    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvReloadClickView.setOnClickListener(null);
    tvReloadClickView = null;
    tvFeedbackClickView.setOnClickListener(null);
    tvFeedbackClickView = null;
  }
}
