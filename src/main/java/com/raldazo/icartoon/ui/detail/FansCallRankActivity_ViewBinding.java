/*
 * Connects FansCallRankActivity to its layout. The constructor finds each required view by id,
 * casts it and stores it in the matching activity field. It also puts a debounced click listener
 * on rl_rule that forwards to the activity's onClick. unbind undoes this by clearing the fields
 * and the listener, and it may run only once.
 */
package com.raldazo.icartoon.ui.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class FansCallRankActivity_ViewBinding implements Unbinder {
  private FansCallRankActivity target;

  private View rlRuleView;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set; in
   * onCreate, ButterKnife.bind runs after setContentView.
   */
  public FansCallRankActivity_ViewBinding(FansCallRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FansCallRankActivity_ViewBinding(final FansCallRankActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // field name appears in the message.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", MyToolBar.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mContentView'", RecyclerViewEmpty.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", LoadMoreView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshView'", CanRefreshLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
    target.mRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'mRule'", TextView.class);
    // rl_rule has no field; its view is kept only so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.rl_rule, "method 'onClick'");
    rlRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FansCallRankActivity target = this.target;
    // A second call fails here, and the fields are not touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mContentView = null;
    target.mFooter = null;
    target.mRefreshView = null;
    target.mLoadingView = null;
    target.mRule = null;

    rlRuleView.setOnClickListener(null);
    rlRuleView = null;
  }
}
