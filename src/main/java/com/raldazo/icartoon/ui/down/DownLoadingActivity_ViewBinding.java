/*
 * Binds the views of a DownLoadingActivity to its fields by resource id and routes clicks on the
 * start and stop frames to the activity's click method. The one-argument constructor looks views
 * up under the activity window's decor view, so it should run after the activity's layout is set.
 * Each lookup is "required" and fails when the id is absent from the layout. unbind() undoes the
 * work: it clears every field and both listeners, and a second call throws.
 */
package com.raldazo.icartoon.ui.down;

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

public class DownLoadingActivity_ViewBinding implements Unbinder {
  private DownLoadingActivity target;

  /**
   * Kept only so unbind() can detach the start frame's click listener.
   */
  private View viewFlStart;

  private View viewFlStop;

  public DownLoadingActivity_ViewBinding(DownLoadingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DownLoadingActivity_ViewBinding(final DownLoadingActivity target, View source) {
    this.target = target;

    View view;
    // The quoted field names only appear in the error raised when a view is missing or has the
    // wrong type.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerViewEmpty.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // The left button field holds the btn_start view and the right button field holds btn_stop.
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btnLeft'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_stop, "field 'btnRight'", TextView.class);
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    // Both frames share one listener target, so the activity's click(View) has to tell them apart
    // by the clicked view.
    view = Utils.findRequiredView(source, R.id.fl_start, "method 'click'");
    viewFlStart = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap
    // starts or stops only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_stop, "method 'click'");
    viewFlStop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DownLoadingActivity target = this.target;
    // The target is cleared first, so a repeated unbind fails here before any field is touched.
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

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener classes.
    viewFlStart.setOnClickListener(null);
    viewFlStart = null;
    viewFlStop.setOnClickListener(null);
    viewFlStop = null;
  }
}
