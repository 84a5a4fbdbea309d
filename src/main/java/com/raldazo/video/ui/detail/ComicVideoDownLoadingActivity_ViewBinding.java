/*
 * Binds the download screen's views to the fields of a ComicVideoDownLoadingActivity and routes
 * clicks on two containers to its click method. The constructor resolves each required view by id
 * under a root view. The two click-only views are kept here rather than on the target. unbind,
 * allowed only once, nulls the fields and then removes both listeners.
 */
package com.raldazo.video.ui.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class ComicVideoDownLoadingActivity_ViewBinding implements Unbinder {
  private ComicVideoDownLoadingActivity target;

  /**
   * startView and stopView exist only here, since fl_start and fl_stop have no field on the
   * target.
   */
  private View startView;

  private View stopView;

  public ComicVideoDownLoadingActivity_ViewBinding(ComicVideoDownLoadingActivity target) {
    // Uses the decor view as root, so binding must happen after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public ComicVideoDownLoadingActivity_ViewBinding(final ComicVideoDownLoadingActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerViewEmpty.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // The text views fill btnLeft and btnRight, but clicks are bound to the fl_start and fl_stop
    // views, not to these.
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btnLeft'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_stop, "field 'btnRight'", TextView.class);
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_start, "method 'click'");
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // Reuses the local view variable; the start view is already saved in startView.
    view = Utils.findRequiredView(source, R.id.fl_stop, "method 'click'");
    stopView = view;
    // Both listeners call the same target.click, which receives the tapped view and so must tell
    // start from stop itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ComicVideoDownLoadingActivity target = this.target;
    // Fails fast on a repeated unbind, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.recycler = null;
    target.loadingView = null;
    target.line = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.llBottomButton = null;
    target.llBottom = null;
    target.llMain = null;

    startView.setOnClickListener(null);
    startView = null;
    stopView.setOnClickListener(null);
    stopView = null;
  }
}
