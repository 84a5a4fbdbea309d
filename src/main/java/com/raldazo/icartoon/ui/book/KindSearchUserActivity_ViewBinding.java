/*
 * Binds the views of the user-search layout to the activity's fields and routes clicks on the back
 * and clear views to onViewClicked. Each lookup is a required lookup, so a layout missing one of
 * these ids fails at bind time. unbind reverses the binding: it nulls the fields and detaches the
 * two click listeners.
 */
package com.raldazo.icartoon.ui.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

public class KindSearchUserActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected.
   */
  private KindSearchUserActivity target;

  /**
   * Both clickable views are kept so that unbind can remove their listeners.
   */
  private View tvBackView;
  private View ivClearView;

  /**
   * Uses the window's decor view as the root, so the content view must already be set; initView
   * calls ButterKnife.bind only after setContentView.
   */
  public KindSearchUserActivity_ViewBinding(KindSearchUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KindSearchUserActivity_ViewBinding(final KindSearchUserActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
    tvBackView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers are only looked up and cast to their declared type.
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", AppCompatEditText.class);
    target.ivInput = Utils.findRequiredViewAsType(source, R.id.iv_input, "field 'ivInput'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    // Same debounced routing as the back view; onViewClicked tells the two apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
    target.recyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recyclerViewEmpty'", RecyclerViewEmpty.class);
    target.tvComicTitle = Utils.findRequiredViewAsType(source, R.id.tv_comic_title, "field 'tvComicTitle'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", CanRecyclerViewHeaderFooter.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LoadMoreView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
  }

  @Override
  public void unbind() {
    KindSearchUserActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field references are dropped so the binding no longer keeps the views reachable through the
    // activity.
    target.tvBack = null;
    target.et = null;
    target.ivInput = null;
    target.ivClear = null;
    target.llTop = null;
    target.canRefreshHeader = null;
    target.recyclerViewEmpty = null;
    target.tvComicTitle = null;
    target.header = null;
    target.footer = null;
    target.refresh = null;
    target.loadingView = null;

    // Listeners are removed because each one captures the activity as target.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
  }
}
