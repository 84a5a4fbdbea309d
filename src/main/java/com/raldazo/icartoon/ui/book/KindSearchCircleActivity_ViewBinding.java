/*
 * Binds the views of a KindSearchCircleActivity to its fields by id and routes clicks on the clear
 * icon to the activity's onViewClick. The clear icon view is also kept in viewIvClear so that
 * unbind can detach its click listener. unbind nulls target first, so a second call throws instead
 * of clearing again.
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

public class KindSearchCircleActivity_ViewBinding implements Unbinder {
  private KindSearchCircleActivity target;

  private View viewIvClear;

  public KindSearchCircleActivity_ViewBinding(KindSearchCircleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KindSearchCircleActivity_ViewBinding(final KindSearchCircleActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", AppCompatEditText.class);
    // The clear icon is found as a plain View so one reference can serve both the typed field and
    // the click listener. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClick'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    viewIvClear = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", RecyclerViewEmpty.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LoadMoreView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
  }

  @Override
  public void unbind() {
    KindSearchCircleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.et = null;
    target.ivClear = null;
    target.canContentView = null;
    target.footer = null;
    target.refresh = null;
    target.mLoadingView = null;

    // Detaching the listener drops its reference to the activity along with the stored view.
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
  }
}
