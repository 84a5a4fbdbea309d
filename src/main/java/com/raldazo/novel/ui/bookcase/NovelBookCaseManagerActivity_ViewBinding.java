/*
 * Ties NovelBookCaseManagerActivity's view fields and its click handler to the layout. The
 * constructor looks up the recycler view and the delete and select text views by id. It attaches
 * debouncing click listeners to tv_delete, tv_select, fl_delete and tv_cancel, all of which call
 * onViewClicked. unbind undoes this by clearing the fields and listeners, and a second call
 * throws.
 */
package com.raldazo.novel.ui.bookcase;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;

public class NovelBookCaseManagerActivity_ViewBinding implements Unbinder {
  private NovelBookCaseManagerActivity target;

  private View deleteView;
  private View selectView;
  private View flDeleteView;
  private View cancelView;

  /**
   * Uses the window's decor view as the root to search for views.
   */
  public NovelBookCaseManagerActivity_ViewBinding(NovelBookCaseManagerActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public NovelBookCaseManagerActivity_ViewBinding(final NovelBookCaseManagerActivity target, View source) {
    super();
    this.target = target;
    // The required lookups throw if the id is missing or the view has the wrong type, naming the
    // field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field \'mRecyclerView\'", RecyclerViewEmpty.class);
    View view = Utils.findRequiredView(source, R.id.tv_delete, "field \'mTvDelete\' and method \'onViewClicked\'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field \'mTvDelete\'", TextView.class);
    this.deleteView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap on delete does not start
    // two deletions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select, "field \'mTvSelect\' and method \'onViewClicked\'");
    target.mTvSelect = Utils.castView(view, R.id.tv_select, "field \'mTvSelect\'", TextView.class);
    this.selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // fl_delete and tv_cancel have no activity field; they are kept here only so unbind can remove
    // their listeners.
    view = Utils.findRequiredView(source, R.id.fl_delete, "method \'onViewClicked\'");
    this.flDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method \'onViewClicked\'");
    this.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  public void unbind() {
    NovelBookCaseManagerActivity target = this.target;
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Clearing target first makes a second unbind fail the null check above.
    this.target = null;
    target.mRecyclerView = null;
    target.mTvDelete = null;
    target.mTvSelect = null;
    this.deleteView.setOnClickListener(null);
    this.deleteView = null;
    this.selectView.setOnClickListener(null);
    this.selectView = null;
    this.flDeleteView.setOnClickListener(null);
    this.flDeleteView = null;
    this.cancelView.setOnClickListener(null);
    this.cancelView = null;
  }
}
