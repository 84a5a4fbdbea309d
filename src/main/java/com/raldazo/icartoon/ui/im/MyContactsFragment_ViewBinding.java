/*
 * Connects MyContactsFragment's @BindView fields to the views of an inflated layout. The
 * constructor looks up each id in source, checks its type and assigns it to the field. unbind sets
 * every field to null, which the fragment's loadingView == null guards rely on to skip late
 * callbacks.
 */
package com.raldazo.icartoon.ui.im;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

public class MyContactsFragment_ViewBinding implements Unbinder {
  private MyContactsFragment target;

  /**
   * Each lookup is required, so a layout without one of these ids fails here rather than leaving a
   * null field.
   */
  public MyContactsFragment_ViewBinding(MyContactsFragment target, View source) {
    this.target = target;

    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recycler'", RecyclerViewEmpty.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LoadMoreView.class);
  }

  @Override
  public void unbind() {
    MyContactsFragment target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.canRefreshHeader = null;
    target.recycler = null;
    target.refresh = null;
    target.etContent = null;
    target.footer = null;
  }
}
