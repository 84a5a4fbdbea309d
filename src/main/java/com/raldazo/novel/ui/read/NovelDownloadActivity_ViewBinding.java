/*
 * Binds the download screen's views by resource id into the activity's fields and attaches click
 * handling to two of them, both forwarding the clicked view to the activity's OnClickView. The
 * binder holds the activity and those two clickable views from construction until unbind. Unbind
 * nulls every bound field, detaches both listeners and makes any later unbind throw.
 */
package com.raldazo.novel.ui.read;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.novel.view.progress.NovelProgressLoadingView;
import com.raldazo.novel.view.progress.NovelProgressRefreshView;
import com.raldazo.novel.view.toolbar.NovelMyToolBar;

public class NovelDownloadActivity_ViewBinding implements Unbinder {
  private NovelDownloadActivity target;

  /**
   * Kept so unbind can remove the listener attached to the stat_type_rl view; the typed field on
   * the activity is cleared separately.
   */
  private View statTypeRlView;

  private View tvYesView;

  public NovelDownloadActivity_ViewBinding(NovelDownloadActivity target) {
    // Passes the decor view so the lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public NovelDownloadActivity_ViewBinding(final NovelDownloadActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", NovelMyToolBar.class);
    View view;
    // The view is fetched untyped first, cast into the activity field, then reused for the
    // listener; the description string names both the field and the method for the library's error
    // message if the id is missing.
    view = Utils.findRequiredView(source, R.id.stat_type_rl, "field 'statTypeRl' and method 'OnClickView'");
    target.statTypeRl = Utils.castView(view, R.id.stat_type_rl, "field 'statTypeRl'", LinearLayout.class);
    statTypeRlView = view;
    // Both listeners call the same OnClickView and pass the view, so the activity has to tell the
    // two clicks apart by that argument; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    target.statTypeTv = Utils.findRequiredViewAsType(source, R.id.stat_type_tv, "field 'statTypeTv'", TextView.class);
    target.tvNeedCoin = Utils.findRequiredViewAsType(source, R.id.tv_need_coin, "field 'tvNeedCoin'", TextView.class);
    target.tvOwnCoin = Utils.findRequiredViewAsType(source, R.id.tv_own_coin, "field 'tvOwnCoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_yes, "field 'tvYes' and method 'OnClickView'");
    target.tvYes = Utils.castView(view, R.id.tv_yes, "field 'tvYes'", TextView.class);
    tvYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    // rlBg and vDownloadBg are bound as plain View with no cast, so the layout may use any view
    // class for them.
    target.rlBg = Utils.findRequiredView(source, R.id.rl_bg, "field 'rlBg'");
    target.vDownloadBg = Utils.findRequiredView(source, R.id.view_download_bg, "field 'vDownloadBg'");
    target.tvSelected = Utils.findRequiredViewAsType(source, R.id.tv_selected, "field 'tvSelected'", TextView.class);
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", NovelProgressRefreshView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recycler'", RecyclerViewEmpty.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LoadMoreView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", NovelProgressLoadingView.class);
  }

  @Override
  public void unbind() {
    NovelDownloadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.statTypeRl = null;
    target.statTypeTv = null;
    target.tvNeedCoin = null;
    target.tvOwnCoin = null;
    target.tvYes = null;
    target.rlBg = null;
    target.vDownloadBg = null;
    target.tvSelected = null;
    target.canRefreshHeader = null;
    target.recycler = null;
    target.footer = null;
    target.refresh = null;
    target.loadingView = null;

    // Removing the listeners drops the references from these views to listeners that capture the
    // activity.
    statTypeRlView.setOnClickListener(null);
    statTypeRlView = null;
    tvYesView.setOnClickListener(null);
    tvYesView = null;
  }
}
