/*
 * Connects a subscriptions screen's activity to the views in its layout using ButterKnife. The
 * second constructor looks up every required view under a root view, stores each one in a field of
 * the activity, and attaches click listeners to six of them. Every one of those listeners calls
 * the activity's single onClick. unbind undoes this: it clears the activity's view fields, removes
 * the listeners, and can only run once per binding.
 */
package com.raldazo.icartoon.ui.shelves;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreViewSubscribe;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

public class MySubscriberActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null while bindings are live. unbind sets it to null and uses that to detect a
   * repeated call.
   */
  private MySubscriberActivity target;

  /**
   * Each click-bearing view is kept here only so unbind can remove its listener later, because the
   * activity field alone would not be reachable once it is cleared.
   */
  private View ivBackView;

  private View ivSwitchView;

  private View ivDeleteView;

  private View tvCompleteView;

  private View tvSelectAllView;

  private View llDeleteView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content
   * hierarchy can be found.
   */
  public MySubscriberActivity_ViewBinding(MySubscriberActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if the id is missing from source or has the wrong type. The
   * quoted description names the field, and the method where one exists, in that error message.
   */
  public MySubscriberActivity_ViewBinding(final MySubscriberActivity target, View source) {
    this.target = target;

    target.mCanRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'mCanRefreshHeader'", ProgressRefreshView.class);
    target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerViewEmpty'", RecyclerViewEmpty.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
    View view;
    // A single lookup serves both the typed field and the listener. castView checks the ImageView
    // type against the view that was already found.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores further clicks until its pending re-enable step has run. A
    // quick double tap therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // All six listeners forward to the same target.onClick. The activity must tell the
        // controls apart by the view it receives.
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'mIvSwitch' and method 'onClick'");
    target.mIvSwitch = Utils.castView(view, R.id.iv_switch, "field 'mIvSwitch'", ImageView.class);
    ivSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Views without a handler are looked up and typed in one step, and nothing else is recorded
    // for them.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onClick'");
    target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'mTvComplete' and method 'onClick'");
    target.mTvComplete = Utils.castView(view, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mTvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'mTvSelectNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'mTvSelectAll' and method 'onClick'");
    target.mTvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'mTvSelectAll'", TextView.class);
    tvSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mTvDeleteOrAdd = Utils.findRequiredViewAsType(source, R.id.tv_delete_or_add, "field 'mTvDeleteOrAdd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'mLlDelete' and method 'onClick'");
    target.mLlDelete = Utils.castView(view, R.id.ll_delete, "field 'mLlDelete'", LinearLayout.class);
    llDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mLlSelectDelete = Utils.findRequiredViewAsType(source, R.id.ll_select_delete, "field 'mLlSelectDelete'", LinearLayout.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", LoadMoreViewSubscribe.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable for the clearing below after the field has been
    // nulled.
    MySubscriberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the activity from holding views after they should be released.
    // Code that reads them after unbind will see null.
    target.mCanRefreshHeader = null;
    target.mRecyclerViewEmpty = null;
    target.mRefresh = null;
    target.mLoadingView = null;
    target.mIvBack = null;
    target.mIvSwitch = null;
    target.mTvTitle = null;
    target.mIvDelete = null;
    target.mTvComplete = null;
    target.mTvSelectNum = null;
    target.mTvSelectAll = null;
    target.mTvDeleteOrAdd = null;
    target.mLlDelete = null;
    target.mLlSelectDelete = null;
    target.mFooter = null;

    // Removing each listener drops the anonymous class that captures the activity. Nulling the
    // stored view then lets this binding release the view as well.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSwitchView.setOnClickListener(null);
    ivSwitchView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
    llDeleteView.setOnClickListener(null);
    llDeleteView = null;
  }
}
