/*
 * Wires a DownSelectPop to its inflated layout. The constructor looks up each required child of
 * source, stores the typed views in the target's fields, and routes six clickable views through
 * debounced listeners to the target's single click(View) method, which can tell them apart by the
 * view passed in. The clickable views are also kept in this object's own fields so that unbind can
 * detach their listeners later. unbind clears the target's fields and the listeners once; a second
 * call throws IllegalStateException, so a binding can be unbound at most once.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;

public class DownSelectPop_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it and afterwards treats null as the already-cleared marker.
   */
  private DownSelectPop target;

  private View tvOrderView;

  private View tvDownView;

  private View ivOrderView;

  private View tvAllView;

  private View tvCancelView;

  private View llChapterHeadView;

  public DownSelectPop_ViewBinding(final DownSelectPop target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is missing from source, so the layout must contain
    // every id used here. The quoted string only names the field or method in that error.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerViewEmpty.class);
    // The same view serves as the tvOrder field and as a click source, so it is looked up once,
    // then cast for the field and kept raw for unbind.
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'click'");
    target.tvOrder = Utils.castView(view, R.id.tv_order, "field 'tvOrder'", TextView.class);
    tvOrderView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been posted
    // through, so a fast double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_down, "field 'tvDown' and method 'click'");
    target.tvDown = Utils.castView(view, R.id.tv_down, "field 'tvDown'", TextView.class);
    tvDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_order, "field 'mIvOrder' and method 'click'");
    target.mIvOrder = Utils.castView(view, R.id.iv_order, "field 'mIvOrder'", ImageView.class);
    ivOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'click'");
    target.mTvAll = Utils.castView(view, R.id.tv_all, "field 'mTvAll'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mTvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'mTvUpdateTime'", TextView.class);
    target.mTvUpdateDec = Utils.findRequiredViewAsType(source, R.id.tv_update_dec, "field 'mTvUpdateDec'", TextView.class);
    // tv_cancel and ll_chapter_head have no field on the target; they are stored here only so
    // their listeners can be cleared in unbind.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'click'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chapter_head, "method 'click'");
    llChapterHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    DownSelectPop target = this.target;
    // The null check runs before anything is cleared, so a repeated call fails instead of touching
    // views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.tvOrder = null;
    target.tvDown = null;
    target.mIvOrder = null;
    target.mTvAll = null;
    target.mTvUpdateTime = null;
    target.mTvUpdateDec = null;

    // Removing each listener drops the anonymous class's captured reference to the target, so the
    // views no longer hold on to the pop-up.
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
    tvDownView.setOnClickListener(null);
    tvDownView = null;
    ivOrderView.setOnClickListener(null);
    ivOrderView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    llChapterHeadView.setOnClickListener(null);
    llChapterHeadView = null;
  }
}
