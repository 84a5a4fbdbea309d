/*
 * Binds the views of a NovelCommentHotDialog from a root view into its fields and sends taps on
 * the close button to the dialog's onViewClicked. The one-argument constructor searches the dialog
 * window's decor view. Unbind later clears every field and detaches the close listener, and it may
 * run only once.
 */
package com.raldazo.novel.view.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.novel.view.progress.NovelProgressLoadingView;

public class NovelCommentHotDialog_ViewBinding implements Unbinder {
  private NovelCommentHotDialog target;

  /**
   * Kept only so unbind can remove the click listener attached to the close button.
   */
  private View viewIvClose;

  public NovelCommentHotDialog_ViewBinding(final NovelCommentHotDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public NovelCommentHotDialog_ViewBinding(final NovelCommentHotDialog target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is absent from source or the view has the wrong
    // type, so the layout must contain all six ids.
    target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", RecyclerViewEmpty.class);
    target.loadMoreView = Utils.findRequiredViewAsType(source, R.id.footer, "field 'loadMoreView'", LoadMoreView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", NovelProgressLoadingView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    // The debouncing listener ignores a further click delivered before the main thread has
    // finished handling the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
    target.cover = Utils.findRequiredView(source, R.id.cover_view, "field 'cover'");
  }

  @Override
  public void unbind() {
    NovelCommentHotDialog target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.canContentView = null;
    target.loadMoreView = null;
    target.refresh = null;
    target.loadingView = null;
    target.ivClose = null;
    target.cover = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
