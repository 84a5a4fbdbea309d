/*
 * Binds the rank screen's toolbar, both lists, the stat picker, loading, refresh and footer views
 * to RankActivity's fields, and routes clicks on top_iv to onViewClicked. The constructor fills
 * every field from the root view. unbind clears them and detaches the click listener; a second
 * unbind throws.
 */
package com.raldazo.icartoon.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class RankActivity_ViewBinding implements Unbinder {
  private RankActivity target;

  /**
   * Kept so unbind can remove the listener after the target's topIv field has been nulled.
   */
  private View topIvView;

  public RankActivity_ViewBinding(RankActivity target) {
    // For an activity the root is its window's decor view, which must already hold the inflated
    // layout when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RankActivity_ViewBinding(final RankActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
    target.rankTypeRecycler = Utils.findRequiredViewAsType(source, R.id.rank_type_list, "field 'rankTypeRecycler'", RecyclerViewEmpty.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recycler'", RecyclerViewEmpty.class);
    target.statTypeTv = Utils.findRequiredViewAsType(source, R.id.stat_type_tv, "field 'statTypeTv'", TextView.class);
    target.statTypeRl = Utils.findRequiredViewAsType(source, R.id.stat_type_rl, "field 'statTypeRl'", RelativeLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LoadMoreView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    // A missing top_iv, or one that is not an ImageView, throws here, so the layout must provide
    // it.
    view = Utils.findRequiredView(source, R.id.top_iv, "field 'topIv' and method 'onViewClicked'");
    target.topIv = Utils.castView(view, R.id.top_iv, "field 'topIv'", ImageView.class);
    topIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the check above.
    this.target = null;

    target.toolBar = null;
    target.rankTypeRecycler = null;
    target.recycler = null;
    target.statTypeTv = null;
    target.statTypeRl = null;
    target.loadingView = null;
    target.canRefreshHeader = null;
    target.footer = null;
    target.refresh = null;
    target.topIv = null;

    topIvView.setOnClickListener(null);
    topIvView = null;
  }
}
