/*
 * Connects NovelCoinsGiveRecordFragment to its inflated layout. The constructor finds each
 * required view by id, checks its type and stores it in the fragment's matching field; unbind sets
 * those fields back to null. A view that is absent or of another type makes the lookup throw, with
 * the quoted field description in the message. unbind works once per binding: a second call throws
 * because target has already been cleared.
 */
package com.raldazo.novel.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.novel.view.progress.NovelProgressLoadingView;

public class NovelCoinsGiveRecordFragment_ViewBinding implements Unbinder {
  private NovelCoinsGiveRecordFragment target;

  public NovelCoinsGiveRecordFragment_ViewBinding(NovelCoinsGiveRecordFragment target,
      View source) {
    this.target = target;

    target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", RecyclerViewEmpty.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LoadMoreView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", NovelProgressLoadingView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NovelCoinsGiveRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.canContentView = null;
    target.footer = null;
    target.loadingView = null;
    target.refresh = null;
  }
}
