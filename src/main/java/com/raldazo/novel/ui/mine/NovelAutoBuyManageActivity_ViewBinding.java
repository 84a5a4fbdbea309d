/*
 * Connects NovelAutoBuyManageActivity's bound fields and its onViewClicked handler to views in a
 * layout. The constructor looks up each id under a root view, assigns the typed views to the
 * activity's fields, and routes clicks on the manage, select-all and delete views to
 * onViewClicked. unbind reverses all of this, and it can run only once.
 */
package com.raldazo.novel.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.novel.view.progress.NovelProgressLoadingView;
import com.raldazo.novel.view.toolbar.NovelMyToolBar;

public class NovelAutoBuyManageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a second call.
   */
  private NovelAutoBuyManageActivity target;

  /**
   * The three click views are kept so unbind can detach their listeners.
   */
  private View tvManageView;

  private View llSelectAllView;

  private View llDeleteView;

  public NovelAutoBuyManageActivity_ViewBinding(NovelAutoBuyManageActivity target) {
    // For an activity, the search root is the window's decor view, so any id in the whole window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public NovelAutoBuyManageActivity_ViewBinding(final NovelAutoBuyManageActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout and the field types must agree.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", NovelMyToolBar.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mContentView'", RecyclerViewEmpty.class);
    target.mLoadMoreView = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mLoadMoreView'", LoadMoreView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", CanRecyclerViewHeaderFooter.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshView'", CanRefreshLayout.class);
    // tv_manage is both a field and a click target, so it is looked up once, cast for the field,
    // and kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_manage, "field 'tvManage' and method 'onViewClicked'");
    target.tvManage = Utils.castView(view, R.id.tv_manage, "field 'tvManage'", TextView.class);
    tvManageView = view;
    // The debouncing listener swallows rapid repeated taps, so onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", NovelProgressLoadingView.class);
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
    // ll_select_all and ll_delete have no fields in the activity; only their clicks are bound.
    view = Utils.findRequiredView(source, R.id.ll_select_all, "method 'onViewClicked'");
    llSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete, "method 'onViewClicked'");
    llDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NovelAutoBuyManageActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mToolbar = null;
    target.mContentView = null;
    target.mLoadMoreView = null;
    target.header = null;
    target.mRefreshView = null;
    target.tvManage = null;
    target.mLoadingView = null;
    target.tvSelectAll = null;
    target.tvDelete = null;
    target.llBottomButton = null;

    tvManageView.setOnClickListener(null);
    tvManageView = null;
    llSelectAllView.setOnClickListener(null);
    llSelectAllView = null;
    llDeleteView.setOnClickListener(null);
    llDeleteView = null;
  }
}
