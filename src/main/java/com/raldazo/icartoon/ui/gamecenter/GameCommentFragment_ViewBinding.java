/*
 * Binds GameCommentFragment's recycler, load-more footer and loading view from the given source
 * view, failing if any id is absent or has the wrong type. unbind nulls those fields and throws if
 * it is called a second time.
 */
package com.raldazo.icartoon.ui.gamecenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

public class GameCommentFragment_ViewBinding implements Unbinder {
  private GameCommentFragment target;

  public GameCommentFragment_ViewBinding(GameCommentFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerViewEmpty.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LoadMoreView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
  }

  @Override
  public void unbind() {
    GameCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.footer = null;
    target.loadingView = null;
  }
}
