/*
 * Wires a BookDetailActivity to its layout. The constructor looks up each view by id, stores it in
 * the activity's fields, and routes clicks from six of them to the activity's single
 * onClick(View), which then has to tell them apart by id. unbind undoes both steps. It clears the
 * fields and detaches the click listeners, so the activity and the views no longer reference each
 * other. Construction must come before unbind, and unbind works only once.
 */
package com.raldazo.icartoon.ui.shelves;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingViewP;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

public class BookDetailActivity_ViewBinding implements Unbinder {
  private BookDetailActivity target;

  /**
   * These six fields keep the views that got click listeners, so unbind can detach the listeners
   * again; the activity's fields alone would not cover the back button, which has none.
   */
  private View titleClickView;

  private View managerClickView;

  private View completeClickView;

  private View selectAllClickView;

  private View deleteClickView;

  private View backClickView;

  /**
   * Uses the window's decor view as the search root, so any view anywhere in the activity's
   * content can be found.
   */
  public BookDetailActivity_ViewBinding(BookDetailActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required, so a layout that lacks one of these ids, or has one with a
   * different view type, makes construction fail rather than leave a field null.
   */
  public BookDetailActivity_ViewBinding(final BookDetailActivity target, View source) {
    this.target = target;

    target.mCanRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'mCanRefreshHeader'", ProgressRefreshView.class);
    target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerViewEmpty'", RecyclerViewEmpty.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", LoadMoreView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingViewP.class);
    View view;
    // The view is fetched once, then cast for the field and also given the click listener, so both
    // use the same instance.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle' and method 'onClick'");
    target.mTvTitle = Utils.castView(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    titleClickView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been handled, then forwards the click to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mTvComicNum = Utils.findRequiredViewAsType(source, R.id.tv_comic_num, "field 'mTvComicNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_manager, "field 'mIvManager' and method 'onClick'");
    target.mIvManager = Utils.castView(view, R.id.iv_manager, "field 'mIvManager'", ImageView.class);
    managerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'mTvComplete' and method 'onClick'");
    target.mTvComplete = Utils.castView(view, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
    completeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mTvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'mTvSelectNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'mTvSelectAll' and method 'onClick'");
    target.mTvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'mTvSelectAll'", TextView.class);
    selectAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'mLlDelete' and method 'onClick'");
    target.mLlDelete = Utils.castView(view, R.id.ll_delete, "field 'mLlDelete'", LinearLayout.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mLlSelectDelete = Utils.findRequiredViewAsType(source, R.id.ll_select_delete, "field 'mLlSelectDelete'", LinearLayout.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    // The back button only gets a click handler and no activity field, so it is kept here solely
    // to detach its listener later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Clears the activity's fields first and then removes each click listener, so no forwarded click
   * can reach the activity after this returns.
   */
  @Override
  public void unbind() {
    BookDetailActivity target = this.target;
    // Nulling target straight after this check makes a second unbind throw here, before it reaches
    // the already-nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCanRefreshHeader = null;
    target.mRecyclerViewEmpty = null;
    target.mFooter = null;
    target.mRefresh = null;
    target.mLoadingView = null;
    target.mTvTitle = null;
    target.mTvComicNum = null;
    target.mIvManager = null;
    target.mTvComplete = null;
    target.mTvSelectNum = null;
    target.mTvSelectAll = null;
    target.mLlDelete = null;
    target.mLlSelectDelete = null;
    target.rlToolbar = null;

    titleClickView.setOnClickListener(null);
    titleClickView = null;
    managerClickView.setOnClickListener(null);
    managerClickView = null;
    completeClickView.setOnClickListener(null);
    completeClickView = null;
    selectAllClickView.setOnClickListener(null);
    selectAllClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
