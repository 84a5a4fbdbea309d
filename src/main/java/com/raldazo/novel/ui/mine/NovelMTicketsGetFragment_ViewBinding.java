/*
 * Binds NovelMTicketsGetFragment's three view fields to views found under a source view, and
 * clears them again on unbind. Each lookup uses findRequiredViewAsType, which fails when the id is
 * missing or the view has another type. The constructor must run before the fragment uses those
 * fields.
 */
package com.raldazo.novel.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.novel.view.progress.NovelProgressLoadingView;

public class NovelMTicketsGetFragment_ViewBinding implements Unbinder {
  private NovelMTicketsGetFragment target;

  public NovelMTicketsGetFragment_ViewBinding(NovelMTicketsGetFragment target, View source) {
    this.target = target;

    target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", RecyclerViewEmpty.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LoadMoreView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", NovelProgressLoadingView.class);
  }

  @Override
  public void unbind() {
    NovelMTicketsGetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind call throws instead of repeating the work.
    this.target = null;

    target.canContentView = null;
    target.footer = null;
    target.loadingView = null;
  }
}
