/*
 * Binds the detail screen's views to the fields of a ComicVideoDetailsActivity and wires the
 * comment box's click to its click method. The constructor looks up each view by layout id under a
 * root view and assigns it to the matching target field. The comment box is both stored in a field
 * and given a debouncing click listener. unbind must run at most once, after binding; it clears
 * every field and removes that listener.
 */
package com.raldazo.video.ui.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.draweetextview.DraweeTextView;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.video.view.widget.VCPlayerView;

public class ComicVideoDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call can detect that bindings were already cleared.
   */
  private ComicVideoDetailsActivity target;

  /**
   * Kept here because unbind nulls target.etComment before it needs this view to remove the click
   * listener.
   */
  private View commentEditView;

  public ComicVideoDetailsActivity_ViewBinding(ComicVideoDetailsActivity target) {
    // Searches the whole window decor view, so the activity's layout must already be set;
    // otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ComicVideoDetailsActivity_ViewBinding(final ComicVideoDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not of the given class; the quoted text names the
    // field in that error.
    target.rlComicOffLine = Utils.findRequiredViewAsType(source, R.id.rl_comic_off_line, "field 'rlComicOffLine'", RelativeLayout.class);
    target.ivOffLine = Utils.findRequiredViewAsType(source, R.id.iv_off_line, "field 'ivOffLine'", ImageView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LoadMoreView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerView'", RecyclerViewEmpty.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
    target.mPlayView = Utils.findRequiredViewAsType(source, R.id.avp_player, "field 'mPlayView'", VCPlayerView.class);
    target.rlCommentReply = Utils.findRequiredViewAsType(source, R.id.rl_comment_reply, "field 'rlCommentReply'", RelativeLayout.class);
    target.ivBackToTop = Utils.findRequiredViewAsType(source, R.id.iv_back_to_top, "field 'ivBackToTop'", ImageView.class);
    // Looked up once untyped, then cast for the field, so the same view instance receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.cyan_edit, "field 'etComment' and method 'click'");
    target.etComment = Utils.castView(view, R.id.cyan_edit, "field 'etComment'", DraweeTextView.class);
    commentEditView = view;
    // Forwards to target.click with the tapped view; taps repeated too quickly are dropped by the
    // debouncing base class.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.llRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'llRootView'", LinearLayout.class);
    target.frContent = Utils.findRequiredViewAsType(source, R.id.fr_content, "field 'frContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ComicVideoDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlComicOffLine = null;
    target.ivOffLine = null;
    target.footer = null;
    target.mRecyclerView = null;
    target.mLoadingView = null;
    target.mPlayView = null;
    target.rlCommentReply = null;
    target.ivBackToTop = null;
    target.etComment = null;
    target.viewTop = null;
    target.llRootView = null;
    target.frContent = null;

    // Clearing the listener drops the anonymous class's reference to the activity held by the
    // view.
    commentEditView.setOnClickListener(null);
    commentEditView = null;
  }
}
