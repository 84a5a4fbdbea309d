/*
 * Fills ComicVideoAboutDialog's five view fields and wires its close-icon click from a source
 * view, in ButterKnife's Unbinder form. unbind nulls the fields and detaches the close listener,
 * and throws IllegalStateException if it is called twice.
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

public class ComicVideoAboutDialog_ViewBinding implements Unbinder {
  private ComicVideoAboutDialog target;

  private View viewClose;

  public ComicVideoAboutDialog_ViewBinding(ComicVideoAboutDialog target) {
    // Uses the window's decor view as the lookup root, which finds the views only once the content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public ComicVideoAboutDialog_ViewBinding(final ComicVideoAboutDialog target, View source) {
    this.target = target;

    View view;
    target.tvComicVideoName = Utils.findRequiredViewAsType(source, R.id.tv_comic_video_name, "field 'tvComicVideoName'", TextView.class);
    target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerViewEmpty'", RecyclerViewEmpty.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", LoadMoreView.class);
    // Only the close icon gets a click listener, and the view is kept so that unbind can remove
    // it.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'click'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ComicVideoAboutDialog target = this.target;
    // The target is cleared before the fields, so a repeat call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvComicVideoName = null;
    target.mRecyclerViewEmpty = null;
    target.mLoadingView = null;
    target.mRefresh = null;
    target.mFooter = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
