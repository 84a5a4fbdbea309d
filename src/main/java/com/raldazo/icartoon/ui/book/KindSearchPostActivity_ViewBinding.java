/*
 * Binds the activity's views by id, failing fast when a required view is missing or of the wrong
 * type. Clicks on the clear button are routed to onViewClick through a debouncing listener. unbind
 * reverses this: it nulls every bound field and detaches that listener, and calling it twice
 * throws IllegalStateException.
 */
package com.raldazo.icartoon.ui.book;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class KindSearchPostActivity_ViewBinding implements Unbinder {
  private KindSearchPostActivity target;

  private View viewIvClear;

  public KindSearchPostActivity_ViewBinding(KindSearchPostActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public KindSearchPostActivity_ViewBinding(final KindSearchPostActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", AppCompatEditText.class);
    // The clear button is looked up once as a plain View, cast for the field, and kept so unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClick'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    viewIvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", RecyclerViewEmpty.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LoadMoreView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
  }

  @Override
  public void unbind() {
    KindSearchPostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.et = null;
    target.ivClear = null;
    target.canContentView = null;
    target.footer = null;
    target.refresh = null;
    target.mLoadingView = null;

    // Removing the listener stops the button from calling into the activity once the bindings are
    // cleared.
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
  }
}
