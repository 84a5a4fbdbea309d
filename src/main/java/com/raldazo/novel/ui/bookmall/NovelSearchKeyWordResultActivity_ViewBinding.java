/*
 * Binds the views of the keyword search result screen to fields of a
 * NovelSearchKeyWordResultActivity and routes its input events back to that activity. The
 * constructor looks up every view by id in the given root, checks its type and stores it in the
 * target's matching field. The search box gets an editor-action listener, and six views get click
 * listeners that all forward to the target. Views that get listeners are also kept here, so that
 * unbind can detach those listeners and null every field, which it allows only once.
 */
package com.raldazo.novel.ui.bookmall;

import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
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

public class NovelSearchKeyWordResultActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private NovelSearchKeyWordResultActivity target;

  /**
   * Views that carry a listener, kept here so unbind can detach each listener after the target's
   * own fields have already been nulled.
   */
  private View etViewRef;
  private View btnSearchClearViewRef;
  private View tvCancelViewRef;
  private View llSearchOrderbyViewRef;
  private View llSearchFilterViewRef;
  private View tvSwitchViewRef;
  private View tvClearSearchHistoryViewRef;

  /**
   * Uses the window's decor view as the lookup root, so this only finds the views once the
   * activity's content view has been set.
   */
  public NovelSearchKeyWordResultActivity_ViewBinding(NovelSearchKeyWordResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NovelSearchKeyWordResultActivity_ViewBinding(final NovelSearchKeyWordResultActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a failed lookup reports which
    // binding needed the missing id; findRequiredView throws rather than returning null.
    view = Utils.findRequiredView(source, R.id.et, "field 'searchEt' and method 'onEditorAction'");
    // castView throws if the view found under this id is not an AppCompatEditText, so a layout
    // change of type surfaces here at bind time.
    target.searchEt = Utils.castView(view, R.id.et, "field 'searchEt'", AppCompatEditText.class);
    etViewRef = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.onEditorAction(textView, actionId, event);
      }
    });
    // btnSearch is only looked up, with no listener, so no reference to it is kept for unbind.
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_search_clear, "field 'btnSearchClear' and method 'onViewClicked'");
    target.btnSearchClear = Utils.castView(view, R.id.btn_search_clear, "field 'btnSearchClear'", ImageView.class);
    btnSearchClearViewRef = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All six click bindings call the same target method, so onViewClicked has to tell the
        // sources apart by the clicked view, for example by its id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvSearchOrderby = Utils.findRequiredViewAsType(source, R.id.tv_search_orderby, "field 'tvSearchOrderby'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_search_orderby, "field 'llSearchOrderby' and method 'onViewClicked'");
    target.llSearchOrderby = Utils.castView(view, R.id.ll_search_orderby, "field 'llSearchOrderby'", LinearLayout.class);
    llSearchOrderbyViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSearchFilter = Utils.findRequiredViewAsType(source, R.id.tv_search_filter, "field 'tvSearchFilter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_search_filter, "field 'llSearchFilter' and method 'onViewClicked'");
    target.llSearchFilter = Utils.castView(view, R.id.ll_search_filter, "field 'llSearchFilter'", LinearLayout.class);
    llSearchFilterViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llSearchFilterAndOrderby = Utils.findRequiredViewAsType(source, R.id.ll_search_filter_and_orderby, "field 'llSearchFilterAndOrderby'", LinearLayout.class);
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", NovelProgressRefreshView.class);
    // The view with id can_content_view is stored as mRecyclerViewEmpty. The same
    // RecyclerViewEmpty type is also used for mRvSearchInput below.
    target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerViewEmpty'", RecyclerViewEmpty.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", LoadMoreView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", NovelProgressLoadingView.class);
    target.mRvSearchInput = Utils.findRequiredViewAsType(source, R.id.rv_search_input, "field 'mRvSearchInput'", RecyclerViewEmpty.class);
    target.ivSearchOrderbyTag = Utils.findRequiredViewAsType(source, R.id.iv_search_orderby_tag, "field 'ivSearchOrderbyTag'", ImageView.class);
    target.ivSearchFilterTag = Utils.findRequiredViewAsType(source, R.id.iv_search_filter_tag, "field 'ivSearchFilterTag'", ImageView.class);
    // viewPopBg is bound as a plain View with no cast, so any view type under this id is accepted.
    target.viewPopBg = Utils.findRequiredView(source, R.id.view_pop_bg, "field 'viewPopBg'");
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.tvHotTitle = Utils.findRequiredViewAsType(source, R.id.tv_hot_title, "field 'tvHotTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_switch, "field 'tvSwitch' and method 'onViewClicked'");
    target.tvSwitch = Utils.castView(view, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
    tvSwitchViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tagCloudHot = Utils.findRequiredViewAsType(source, R.id.tag_cloud_hot, "field 'tagCloudHot'", NovelTagCloudView.class);
    target.tvSearchHistory = Utils.findRequiredViewAsType(source, R.id.tv_search_history, "field 'tvSearchHistory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear_search_history, "field 'tvClearSearchHistory' and method 'onViewClicked'");
    target.tvClearSearchHistory = Utils.castView(view, R.id.tv_clear_search_history, "field 'tvClearSearchHistory'", TextView.class);
    tvClearSearchHistoryViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tagCloudHistory = Utils.findRequiredViewAsType(source, R.id.tag_cloud_history, "field 'tagCloudHistory'", NovelTagCloudView.class);
    target.nsvContent = Utils.findRequiredViewAsType(source, R.id.nsv_content, "field 'nsvContent'", NestedScrollView.class);
    target.rlSearchHistory = Utils.findRequiredViewAsType(source, R.id.rl_search_history, "field 'rlSearchHistory'", RelativeLayout.class);
    // This is the last lookup. If any earlier required view is missing, the constructor throws
    // partway through, and fields bound before the failure stay set on the target.
    target.flAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'flAd'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    NovelSearchKeyWordResultActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field work, so the activity is released from this binding even
    // if a later step throws.
    this.target = null;

    // Nulling every bound field drops the activity's references to the view hierarchy, so the
    // target must not touch these fields after unbind.
    target.searchEt = null;
    target.btnSearch = null;
    target.btnSearchClear = null;
    target.tvCancel = null;
    target.llTop = null;
    target.tvSearchOrderby = null;
    target.llSearchOrderby = null;
    target.tvSearchFilter = null;
    target.llSearchFilter = null;
    target.llSearchFilterAndOrderby = null;
    target.canRefreshHeader = null;
    target.mRecyclerViewEmpty = null;
    target.mFooter = null;
    target.mRefresh = null;
    target.loadingView = null;
    target.mRvSearchInput = null;
    target.ivSearchOrderbyTag = null;
    target.ivSearchFilterTag = null;
    target.viewPopBg = null;
    target.rlBottom = null;
    target.tvHotTitle = null;
    target.tvSwitch = null;
    target.tagCloudHot = null;
    target.tvSearchHistory = null;
    target.tvClearSearchHistory = null;
    target.tagCloudHistory = null;
    target.nsvContent = null;
    target.rlSearchHistory = null;
    target.flAd = null;
    ((TextView) etViewRef).setOnEditorActionListener(null);
    etViewRef = null;
    // These reference fields are non-null here because the constructor throws before completing if
    // any lookup fails, and no binding object is returned in that case.
    btnSearchClearViewRef.setOnClickListener(null);
    btnSearchClearViewRef = null;
    tvCancelViewRef.setOnClickListener(null);
    tvCancelViewRef = null;
    llSearchOrderbyViewRef.setOnClickListener(null);
    llSearchOrderbyViewRef = null;
    llSearchFilterViewRef.setOnClickListener(null);
    llSearchFilterViewRef = null;
    tvSwitchViewRef.setOnClickListener(null);
    tvSwitchViewRef = null;
    // The last listener detach; after this, no view bound here holds a listener installed by this
    // class.
    tvClearSearchHistoryViewRef.setOnClickListener(null);
    tvClearSearchHistoryViewRef = null;
  }
}
