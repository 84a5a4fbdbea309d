/*
 * Looks up each view the activity needs by id and stores it in the matching field, failing when a
 * required view is missing. Clicks on the select-all label and the add bar go to the activity's
 * onClick through debouncing listeners. unbind clears the fields and detaches both listeners, and
 * a second call throws.
 */
package com.raldazo.icartoon2.shelves;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;
import com.raldazo.icartoon2.R;

public class KMHSearchAddActivity_ViewBinding implements Unbinder {
  private KMHSearchAddActivity target;

  /**
   * Kept so unbind can detach this view's listener after the activity field has been cleared.
   */
  private View viewTvSelectAll;

  private View viewLlDelete;

  /**
   * Binds against the window's decor view, which covers the whole layout set by setContentView.
   */
  public KMHSearchAddActivity_ViewBinding(KMHSearchAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KMHSearchAddActivity_ViewBinding(final KMHSearchAddActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", MyToolBar.class);
    target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerViewEmpty'", RecyclerViewEmpty.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
    // Found as a plain View first so the same reference serves as both the typed field and the
    // listener host.
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'mTvSelectAll' and method 'onClick'");
    target.mTvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'mTvSelectAll'", TextView.class);
    viewTvSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.tv_delete_or_add, "field 'mTvAdd'", TextView.class);
    target.mTvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'mTvSelectNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'mLlDelete' and method 'onClick'");
    target.mLlDelete = Utils.castView(view, R.id.ll_delete, "field 'mLlDelete'", LinearLayout.class);
    viewLlDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlSelectDelete = Utils.findRequiredViewAsType(source, R.id.ll_select_delete, "field 'mLlSelectDelete'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    KMHSearchAddActivity target = this.target;
    // Clearing target on the first call is what makes a second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mRecyclerViewEmpty = null;
    target.mLoadingView = null;
    target.mTvSelectAll = null;
    target.mTvAdd = null;
    target.mTvSelectNum = null;
    target.mLlDelete = null;
    target.mLlSelectDelete = null;

    // Listeners are removed last, using the saved views, because the activity's fields are already
    // null by this point.
    viewTvSelectAll.setOnClickListener(null);
    viewTvSelectAll = null;
    viewLlDelete.setOnClickListener(null);
    viewLlDelete = null;
  }
}
