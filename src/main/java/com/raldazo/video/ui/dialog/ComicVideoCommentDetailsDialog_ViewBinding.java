/*
 * Connects the comment-list dialog's annotated fields and close-button handler to views found in a
 * given root view. Either constructor looks up each required view by id and stores it on the
 * target, and registers a click listener that forwards to the target's click method. unbind
 * reverses this, nulling the fields and detaching the listener, and may run only once.
 */
package com.raldazo.video.ui.dialog;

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

/**
 * Holds the target and the close view so that unbind can clear both.
 */
public class ComicVideoCommentDetailsDialog_ViewBinding implements Unbinder {
  private ComicVideoCommentDetailsDialog target;

  private View ivCloseView;

  /**
   * Uses the window's decor view as the root; the dialog itself binds against its inflated layout
   * via ButterKnife.bind(this, parent), which takes the two-argument form.
   */
  public ComicVideoCommentDetailsDialog_ViewBinding(ComicVideoCommentDetailsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ComicVideoCommentDetailsDialog_ViewBinding(final ComicVideoCommentDetailsDialog target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of the wrong type makes binding throw with
    // the quoted field name in the message.
    target.tvComicVideoName = Utils.findRequiredViewAsType(source, R.id.tv_comic_video_name, "field 'tvComicVideoName'", TextView.class);
    target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerViewEmpty'", RecyclerViewEmpty.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", LoadMoreView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
    // The close view is kept because unbind must remove the listener set on it.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'click'");
    ivCloseView = view;
    // Clicks go through ButterKnife's debouncing listener before reaching target.click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ComicVideoCommentDetailsDialog target = this.target;
    // A second unbind call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvComicVideoName = null;
    target.mRecyclerViewEmpty = null;
    target.mRefresh = null;
    target.mFooter = null;
    target.mLoadingView = null;

    // Removing the listener drops the anonymous class's reference to the target dialog.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
