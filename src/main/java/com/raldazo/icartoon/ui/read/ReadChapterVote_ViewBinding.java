/*
 * Connects ReadChapterVote to its inflated layout. The constructor finds the four views and the
 * commit button by id, stores them in the target's fields, and routes commit taps through a
 * debouncing listener to onViewClicked. unbind undoes this once, clearing the fields and the click
 * listener.
 */
package com.raldazo.icartoon.ui.read;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;

public class ReadChapterVote_ViewBinding implements Unbinder {
  private ReadChapterVote target;

  private View commitView;

  public ReadChapterVote_ViewBinding(ReadChapterVote target) {
    this(target, target);
  }

  /**
   * source is the view searched for the ids, and the single-argument constructor passes the target
   * itself. A missing id or a wrong view type fails here, naming the field in the error.
   */
  public ReadChapterVote_ViewBinding(final ReadChapterVote target, View source) {
    this.target = target;

    View view;
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerViewEmpty.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ReadChapterVote target = this.target;
    // A second call throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.tvTitle = null;
    target.tvMore = null;
    target.recyclerView = null;
    target.tvCommit = null;

    // This clears whatever listener the commit view holds at that moment, including one that
    // ReadChapterVote set after binding.
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
