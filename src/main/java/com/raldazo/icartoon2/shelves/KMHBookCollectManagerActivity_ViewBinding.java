/*
 * Binds the management activity's seven view fields by id, wires five of them to its onViewClicked
 * handler, and undoes both in unbind. The one-argument constructor searches from the window's
 * decor view. Each clickable view is also kept in a field of its own, so unbind can still reach it
 * to detach the listener after the activity's fields are cleared.
 */
package com.raldazo.icartoon2.shelves;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon2.R;

public class KMHBookCollectManagerActivity_ViewBinding implements Unbinder {
  private KMHBookCollectManagerActivity target;

  private View cancelView;

  private View selectView;

  private View flSelectView;

  private View deleteView;

  private View flDeleteView;

  public KMHBookCollectManagerActivity_ViewBinding(KMHBookCollectManagerActivity target) {
    // Searching from the decor view requires the content layout to be set first; the activity
    // calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public KMHBookCollectManagerActivity_ViewBinding(final KMHBookCollectManagerActivity target,
      View source) {
    this.target = target;

    View view;
    // The view is looked up once and used both as the field value and as the click source. A
    // missing id or wrong type throws an exception that names the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been released on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title and the recycler view are bound without click listeners.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerViewEmpty.class);
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'mTvSelect' and method 'onViewClicked'");
    target.mTvSelect = Utils.castView(view, R.id.tv_select, "field 'mTvSelect'", TextView.class);
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The frame and the text view both forward to the same handler, which treats them alike.
    view = Utils.findRequiredView(source, R.id.fl_select, "field 'mFlSelect' and method 'onViewClicked'");
    target.mFlSelect = Utils.castView(view, R.id.fl_select, "field 'mFlSelect'", FrameLayout.class);
    flSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onViewClicked'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_delete, "field 'mFlDelete' and method 'onViewClicked'");
    target.mFlDelete = Utils.castView(view, R.id.fl_delete, "field 'mFlDelete'", FrameLayout.class);
    flDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    KMHBookCollectManagerActivity target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancel = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mTvSelect = null;
    target.mFlSelect = null;
    target.mTvDelete = null;
    target.mFlDelete = null;

    // Listeners are removed through the stored view references, because the activity's fields were
    // just set to null.
    cancelView.setOnClickListener(null);
    cancelView = null;
    selectView.setOnClickListener(null);
    selectView = null;
    flSelectView.setOnClickListener(null);
    flSelectView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    flDeleteView.setOnClickListener(null);
    flDeleteView = null;
  }
}
