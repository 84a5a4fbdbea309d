/*
 * ButterKnife binding for NovelSearchAddActivity. It finds the search screen's required views and
 * assigns them to the activity's fields: the input field, the search and clear buttons, the result
 * list with pull-to-refresh, the history and hot tag clouds, and the suggestion list. The input
 * field's editor-action listener and four click listeners forward to the activity's onEditorAction
 * and onViewClicked. The views carrying those listeners are kept in fields, so unbind can detach
 * every listener after nulling the activity's fields.
 */
package com.raldazo.novel.ui.bookmall;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.novel.view.other.NovelTagCloudView;
import com.raldazo.novel.view.progress.NovelProgressLoadingView;
import com.raldazo.novel.view.progress.NovelProgressRefreshView;

public class NovelSearchAddActivity_ViewBinding implements Unbinder {
  private NovelSearchAddActivity target;

  /**
   * Held so that unbind can remove the editor-action listener.
   */
  private View searchEtView;

  /**
   * This field and the next three keep the clickable views so that unbind can clear their
   * listeners.
   */
  private View btnSearchClearView;

  private View tvCancelView;

  private View tvClearSearchHistoryView;

  private View tvSwitchView;

  public NovelSearchAddActivity_ViewBinding(NovelSearchAddActivity target) {
    // Uses the decor view as the root, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public NovelSearchAddActivity_ViewBinding(final NovelSearchAddActivity target, View source) {
    this.target = target;

    View view;
    // A missing et id throws at bind time. The message names both the field and the handler
    // method, so it points at the binding that broke.
    view = Utils.findRequiredView(source, R.id.et, "field 'searchEt' and method 'onEditorAction'");
    target.searchEt = Utils.castView(view, R.id.et, "field 'searchEt'", AppCompatEditText.class);
    searchEtView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The cast to TextView holds because AppCompatEditText is a TextView. The activity's
        // return value tells the framework whether the action was handled.
        return target.onEditorAction(v, actionId, event);
      }
    });
    // btnSearch is bound as a field only and gets no listener, unlike the clear button next to it.
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_search_clear, "field 'btnSearchClear' and method 'onViewClicked'");
    target.btnSearchClear = Utils.castView(view, R.id.btn_search_clear, "field 'btnSearchClear'", ImageView.class);
    btnSearchClearView = view;
    // Debouncing swallows clicks that come in quick succession, so one tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Cancel, clear-history and switch also go to onViewClicked, and each passes the clicked view
    // so the handler can tell them apart.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The views from here on, apart from the switch button, are bound as fields only, without
    // listeners.
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", NovelProgressRefreshView.class);
    target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerViewEmpty'", RecyclerViewEmpty.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", LoadMoreView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", NovelProgressLoadingView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.tvSearchHistory = Utils.findRequiredViewAsType(source, R.id.tv_search_history, "field 'tvSearchHistory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear_search_history, "field 'tvClearSearchHistory' and method 'onViewClicked'");
    target.tvClearSearchHistory = Utils.castView(view, R.id.tv_clear_search_history, "field 'tvClearSearchHistory'", TextView.class);
    tvClearSearchHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tagCloudHistory = Utils.findRequiredViewAsType(source, R.id.tag_cloud_history, "field 'tagCloudHistory'", NovelTagCloudView.class);
    target.tvHotTitle = Utils.findRequiredViewAsType(source, R.id.tv_hot_title, "field 'tvHotTitle'", TextView.class);
    // tvSwitch follows the same pattern as the other clickable views: required lookup, cast, a
    // kept reference and a debounced listener.
    view = Utils.findRequiredView(source, R.id.tv_switch, "field 'tvSwitch' and method 'onViewClicked'");
    target.tvSwitch = Utils.castView(view, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
    tvSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tagCloudHot = Utils.findRequiredViewAsType(source, R.id.tag_cloud_hot, "field 'tagCloudHot'", NovelTagCloudView.class);
    target.nsvContent = Utils.findRequiredViewAsType(source, R.id.nsv_content, "field 'nsvContent'", NestedScrollView.class);
    target.mRvSearchInput = Utils.findRequiredViewAsType(source, R.id.rv_search_input, "field 'mRvSearchInput'", RecyclerViewEmpty.class);
    target.rlSearchHistory = Utils.findRequiredViewAsType(source, R.id.rl_search_history, "field 'rlSearchHistory'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NovelSearchAddActivity target = this.target;
    // A second call to unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field that the constructor set on the activity.
    target.searchEt = null;
    target.btnSearch = null;
    target.btnSearchClear = null;
    target.tvCancel = null;
    target.llTop = null;
    target.canRefreshHeader = null;
    target.mRecyclerViewEmpty = null;
    target.mFooter = null;
    target.mRefresh = null;
    target.loadingView = null;
    target.rlBottom = null;
    target.tvSearchHistory = null;
    target.tvClearSearchHistory = null;
    target.tagCloudHistory = null;
    target.tvHotTitle = null;
    target.tvSwitch = null;
    target.tagCloudHot = null;
    target.nsvContent = null;
    target.mRvSearchInput = null;
    target.rlSearchHistory = null;

    ((TextView) searchEtView).setOnEditorActionListener(null);
    // The listeners are removed through the kept view references, which are still set even though
    // the activity's fields are already null.
    searchEtView = null;
    btnSearchClearView.setOnClickListener(null);
    btnSearchClearView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvClearSearchHistoryView.setOnClickListener(null);
    tvClearSearchHistoryView = null;
    tvSwitchView.setOnClickListener(null);
    tvSwitchView = null;
  }
}
