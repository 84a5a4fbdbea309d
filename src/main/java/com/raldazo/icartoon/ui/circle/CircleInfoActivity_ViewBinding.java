/*
 * Attaches the info screen's views to the fields of a CircleInfoActivity and routes clicks on four
 * controls to its single onClick method. The constructor looks up each view by id and stores it on
 * the activity, keeping the clickable views in private fields. unbind later uses those fields to
 * remove the listeners and null every field. Because lookups throw when a view is absent, binding
 * must happen after the activity's layout is in place.
 */
package com.raldazo.icartoon.ui.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

public class CircleInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
   */
  private CircleInfoActivity target;

  /**
   * The clickable views are kept here, not read back from the activity, so unbind can detach their
   * listeners even after the activity fields are nulled.
   */
  private View viewIvBack;

  private View viewTvTips;

  private View viewTvTipsTop;

  private View viewIvBackTop;

  /**
   * Searches the window's decor view, so the activity must already have called setContentView or
   * the required-view lookups fail.
   */
  public CircleInfoActivity_ViewBinding(CircleInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleInfoActivity_ViewBinding(final CircleInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.rlToolbarTop = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_top, "field 'rlToolbarTop'", RelativeLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.tvTitleTop = Utils.findRequiredViewAsType(source, R.id.tv_title_top, "field 'tvTitleTop'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    // Looked up once as a plain View so the same instance serves both the typed field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener filters out rapid repeat clicks before forwarding to the activity's
    // shared onClick, which tells the controls apart by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tips, "field 'tvTips' and method 'onClick'");
    target.tvTips = Utils.castView(view, R.id.tv_tips, "field 'tvTips'", TextView.class);
    viewTvTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tips_top, "field 'tvTipsTop' and method 'onClick'");
    target.tvTipsTop = Utils.castView(view, R.id.tv_tips_top, "field 'tvTipsTop'", TextView.class);
    viewTvTipsTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only a click handler is bound here: the activity gets no field for this view, so it is
    // reachable only through viewIvBackTop.
    view = Utils.findRequiredView(source, R.id.iv_back_top, "method 'onClick'");
    viewIvBackTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CircleInfoActivity target = this.target;
    // A second unbind is treated as an error, not ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after they are torn down.
    target.canRefreshHeader = null;
    target.recyclerView = null;
    target.refresh = null;
    target.loadingView = null;
    target.rlToolbar = null;
    target.rlToolbarTop = null;
    target.rlEmpty = null;
    target.tvTitleTop = null;
    target.tvEmpty = null;
    target.ivBack = null;
    target.tvTips = null;
    target.tvTipsTop = null;

    // Clearing listeners drops the anonymous listeners' references to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvTips.setOnClickListener(null);
    viewTvTips = null;
    viewTvTipsTop.setOnClickListener(null);
    viewTvTipsTop = null;
    viewIvBackTop.setOnClickListener(null);
    viewIvBackTop = null;
  }
}
