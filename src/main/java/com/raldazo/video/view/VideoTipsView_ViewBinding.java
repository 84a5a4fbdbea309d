/*
 * Wires a VideoTipsView to its inflated child views. The constructor looks up each required view
 * by id, casts it into the matching target field, and attaches debounced click listeners to the
 * tip box and the buy-VIP prompt that forward to onButterKnifeClick. unbind reverses this by
 * nulling the fields and removing the listeners, and it may succeed only once.
 */
package com.raldazo.video.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class VideoTipsView_ViewBinding implements Unbinder {
  private VideoTipsView target;

  private View llTipsView;
  private View tvKeepShowTipsView;

  public VideoTipsView_ViewBinding(VideoTipsView target) {
    // Uses the view itself as the root to search for its children.
    this(target, target);
  }

  public VideoTipsView_ViewBinding(final VideoTipsView target, View source) {
    this.target = target;

    View view;
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    // findRequiredView throws if the layout lacks this id; the label names both the field and the
    // click method that depend on it.
    view = Utils.findRequiredView(source, R.id.ll_tips, "field 'llTips' and method 'onButterKnifeClick'");
    target.llTips = Utils.castView(view, R.id.ll_tips, "field 'llTips'", LinearLayout.class);
    // Kept as a plain View so unbind can still detach the listener after the target field is
    // cleared.
    llTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeClick(p0);
      }
    });
    target.tvTips1 = Utils.findRequiredViewAsType(source, R.id.tv_tips1, "field 'tvTips1'", TextView.class);
    target.tvTips2 = Utils.findRequiredViewAsType(source, R.id.tv_tips2, "field 'tvTips2'", TextView.class);
    target.tvTips3 = Utils.findRequiredViewAsType(source, R.id.tv_tips3, "field 'tvTips3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_keep_show_tips, "field 'tvKeepShowTips' and method 'onButterKnifeClick'");
    target.tvKeepShowTips = Utils.castView(view, R.id.tv_keep_show_tips, "field 'tvKeepShowTips'", TextView.class);
    tvKeepShowTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoTipsView target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRoot = null;
    target.llTips = null;
    target.tvTips1 = null;
    target.tvTips2 = null;
    target.tvTips3 = null;
    target.tvKeepShowTips = null;

    // Removing the listeners drops their references to target, so clicks no longer reach the view.
    llTipsView.setOnClickListener(null);
    llTipsView = null;
    tvKeepShowTipsView.setOnClickListener(null);
    tvKeepShowTipsView = null;
  }
}
