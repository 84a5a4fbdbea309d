/*
 * Binds a VideoTrailersView to its inflated children. Required views are looked up by id and cast
 * into the target's fields. Debounced click listeners on the back, replay, bottom replay, VIP and
 * login views all forward to onButterKnifeClick, which branches on the view id. unbind clears the
 * fields and listeners and throws if it is called twice.
 */
package com.raldazo.video.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class VideoTrailersView_ViewBinding implements Unbinder {
  private VideoTrailersView target;

  private View ivBackView;
  private View tvReplayView;
  private View tvReplayBottomView;
  private View tvVipView;
  private View tvLoginView;

  public VideoTrailersView_ViewBinding(VideoTrailersView target) {
    // Searches the view's own hierarchy for its children.
    this(target, target);
  }

  /**
   * Each findRequiredView call throws if the layout lacks that id, so binding fails as soon as the
   * first expected view is missing.
   */
  public VideoTrailersView_ViewBinding(final VideoTrailersView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onButterKnifeClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debounced listener drops rapid repeat clicks before they reach onButterKnifeClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeClick(p0);
      }
    });
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_replay, "field 'tvReplay' and method 'onButterKnifeClick'");
    target.tvReplay = Utils.castView(view, R.id.tv_replay, "field 'tvReplay'", TextView.class);
    tvReplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_replay_bottom, "field 'tvReplayBottom' and method 'onButterKnifeClick'");
    target.tvReplayBottom = Utils.castView(view, R.id.tv_replay_bottom, "field 'tvReplayBottom'", TextView.class);
    tvReplayBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeClick(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_vip and tv_login have no target field; their views are kept here only so unbind can
    // remove their listeners.
    view = Utils.findRequiredView(source, R.id.tv_vip, "method 'onButterKnifeClick'");
    tvVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onButterKnifeClick'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoTrailersView target = this.target;
    // Guards against a second unbind, which would otherwise call methods on already-nulled view
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the target drop its references to the child views.
    target.ivBack = null;
    target.tvMessage = null;
    target.tvReplay = null;
    target.tvReplayBottom = null;
    target.llBottom = null;
    target.tvTitle = null;

    // Each stored view has its listener removed before the reference is dropped, so no click
    // reaches the target afterwards.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvReplayView.setOnClickListener(null);
    tvReplayView = null;
    tvReplayBottomView.setOnClickListener(null);
    tvReplayBottomView = null;
    tvVipView.setOnClickListener(null);
    tvVipView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
