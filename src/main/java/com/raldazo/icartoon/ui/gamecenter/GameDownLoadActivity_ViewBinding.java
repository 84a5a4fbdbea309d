/*
 * Binds GameDownLoadActivity's annotated fields to views in its layout and routes clicks on the
 * select and delete frames to its click method. The constructor finds each id under the given root
 * and fails if a view is missing or has the wrong type. unbind reverses this once, clearing the
 * fields and the two click listeners the constructor installed.
 */
package com.raldazo.icartoon.ui.gamecenter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class GameDownLoadActivity_ViewBinding implements Unbinder {
  private GameDownLoadActivity target;

  /**
   * Kept so unbind can detach their listeners after the target's fields are nulled.
   */
  private View flSelectView;
  private View flDelView;

  public GameDownLoadActivity_ViewBinding(GameDownLoadActivity target) {
    // Uses the window's decor view as root, so it works only after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public GameDownLoadActivity_ViewBinding(final GameDownLoadActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerViewEmpty.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", ProgressLoadingView.class);
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fl_select, "field 'flSelect' and method 'click'");
    target.flSelect = Utils.castView(view, R.id.fl_select, "field 'flSelect'", FrameLayout.class);
    flSelectView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_del, "field 'flDel' and method 'click'");
    target.flDel = Utils.castView(view, R.id.fl_del, "field 'flDel'", FrameLayout.class);
    flDelView = view;
    // Both frames share one handler; click tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    GameDownLoadActivity target = this.target;
    // A second call throws because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.recycler = null;
    target.loadingView = null;
    target.llBottomButton = null;
    target.llBottom = null;
    target.line = null;
    target.tvSelect = null;
    target.flSelect = null;
    target.tvDel = null;
    target.flDel = null;

    // Detaches the listeners so they no longer call into the activity.
    flSelectView.setOnClickListener(null);
    flSelectView = null;
    flDelView.setOnClickListener(null);
    flDelView = null;
  }
}
