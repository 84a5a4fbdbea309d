/*
 * Fills and clears the four annotated view fields of MyFeedbackActivity, looking each id up under
 * a source view that defaults to the window's decor view.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class MyFeedbackActivity_ViewBinding implements Unbinder {
  private MyFeedbackActivity target;

  public MyFeedbackActivity_ViewBinding(MyFeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyFeedbackActivity_ViewBinding(MyFeedbackActivity target, View source) {
    // Held only so unbind can clear this activity's fields later.
    this.target = target;

    // A missing id or wrong view type fails here, with the quoted field name in the message,
    // rather than leaving a null field.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'mToolBar'", MyToolBar.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mContentView'", RecyclerViewEmpty.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
  }

  @Override
  public void unbind() {
    MyFeedbackActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mRefresh = null;
    target.mContentView = null;
    target.mLoadingView = null;
  }
}
