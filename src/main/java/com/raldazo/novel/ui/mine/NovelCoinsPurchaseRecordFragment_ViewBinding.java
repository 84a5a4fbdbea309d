/*
 * Connects NovelCoinsPurchaseRecordFragment to its inflated layout. Each required view is found by
 * id, type-checked and stored in the fragment's field, and the footer and the time-selection row
 * also get click listeners that forward to onViewClicked. A missing or mistyped view makes the
 * lookup throw, naming the field or method in the message. unbind clears the fields and detaches
 * both listeners; a second call throws because target is already null.
 */
package com.raldazo.novel.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.novel.view.progress.NovelProgressLoadingView;

public class NovelCoinsPurchaseRecordFragment_ViewBinding implements Unbinder {
  private NovelCoinsPurchaseRecordFragment target;

  /**
   * Kept only so unbind can remove the footer's click listener.
   */
  private View footerView;

  /**
   * Kept only so unbind can remove the time-selection row's click listener.
   */
  private View timeSelectionView;

  public NovelCoinsPurchaseRecordFragment_ViewBinding(
      final NovelCoinsPurchaseRecordFragment target, View source) {
    this.target = target;

    View view;
    target.tvSelectTime = Utils.findRequiredViewAsType(source, R.id.tv_select_time, "field 'tvSelectTime'", TextView.class);
    target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", RecyclerViewEmpty.class);
    view = Utils.findRequiredView(source, R.id.footer, "field 'footer' and method 'onViewClicked'");
    target.footer = Utils.castView(view, R.id.footer, "field 'footer'", LoadMoreView.class);
    footerView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap forwards only one
    // click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", NovelProgressLoadingView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    // This row has no field in the fragment; it is looked up only to attach its click handler.
    view = Utils.findRequiredView(source, R.id.ll_time_selection, "method 'onViewClicked'");
    timeSelectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NovelCoinsPurchaseRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectTime = null;
    target.canContentView = null;
    target.footer = null;
    target.loadingView = null;
    target.refresh = null;

    // Both listeners capture the fragment, so removing them stops the views from holding it after
    // unbinding.
    footerView.setOnClickListener(null);
    footerView = null;
    timeSelectionView.setOnClickListener(null);
    timeSelectionView = null;
  }
}
