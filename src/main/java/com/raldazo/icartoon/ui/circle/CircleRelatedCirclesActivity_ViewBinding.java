/*
 * Connects CircleRelatedCirclesActivity to its views. The one-argument constructor searches the
 * window's decor view; the two-argument one searches a given root. Both assign eight required
 * views by id and type and route back-button clicks to the activity's onClick. unbind drops the
 * activity reference, the views and the click listener, and throws if called twice.
 */
package com.raldazo.icartoon.ui.circle;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.BlurringView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

public class CircleRelatedCirclesActivity_ViewBinding implements Unbinder {
  private CircleRelatedCirclesActivity target;

  /**
   * Kept so unbind can remove the click listener set on the back button.
   */
  private View viewBack;

  public CircleRelatedCirclesActivity_ViewBinding(CircleRelatedCirclesActivity target) {
    // An activity binds against its window's decor view, which holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public CircleRelatedCirclesActivity_ViewBinding(final CircleRelatedCirclesActivity target,
      View source) {
    this.target = target;

    View view;
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerViewEmpty'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
    target.ivHeadBg = Utils.findRequiredViewAsType(source, R.id.iv_head_bg, "field 'ivHeadBg'", SimpleDraweeView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", SimpleDraweeView.class);
    target.blurringView = Utils.findRequiredViewAsType(source, R.id.blurring_view, "field 'blurringView'", BlurringView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // Required like the fields, so a layout without iv_back fails while binding.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    // The debounced listener ignores a rapid repeat click, so a single tap does not call
    // onBackPressed twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CircleRelatedCirclesActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlToolbar = null;
    target.mRecyclerViewEmpty = null;
    target.mLoadingView = null;
    target.ivHeadBg = null;
    target.ivHead = null;
    target.blurringView = null;
    target.tvName = null;
    target.tvDesc = null;

    // Removing the listener drops the anonymous class's reference to the activity before the view
    // field is cleared.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
