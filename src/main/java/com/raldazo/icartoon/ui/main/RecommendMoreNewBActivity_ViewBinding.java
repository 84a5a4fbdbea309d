/*
 * Binds RecommendMoreNewBActivity's views into its fields, including its background image,
 * blurring view, pager and the name and description texts, and forwards back and share taps to its
 * click method. All lookups happen once in the constructor against one root; unbind nulls those
 * fields, detaches both listeners and may run just once.
 */
package com.raldazo.icartoon.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.BlurringView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.ultraviewpager.UltraViewPager;

public class RecommendMoreNewBActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null here means the bindings are gone.
   */
  private RecommendMoreNewBActivity target;

  /**
   * Held apart from mIbBack so the listener can still be removed after unbind clears the activity
   * field.
   */
  private View ibBackView;

  private View ivShareView;

  /**
   * Looks under the window's decor view, so the layout must be inflated into the activity
   * beforehand.
   */
  public RecommendMoreNewBActivity_ViewBinding(RecommendMoreNewBActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecommendMoreNewBActivity_ViewBinding(final RecommendMoreNewBActivity target,
      View source) {
    this.target = target;

    // Required lookups fail with an IllegalStateException quoting the description when the id is
    // missing, rather than assigning null.
    target.mToolBg = Utils.findRequiredView(source, R.id.tool_bg, "field 'mToolBg'");
    View view;
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'mIbBack' and method 'click'");
    // The same view fills the field and gets the listener; castView throws if it is not an
    // AppCompatImageView.
    target.mIbBack = Utils.castView(view, R.id.ib_back, "field 'mIbBack'", AppCompatImageView.class);
    ibBackView = view;
    // Taps are debounced: one that lands before the wrapper's posted re-enable executes is
    // discarded.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'click'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", AppCompatImageView.class);
    ivShareView = view;
    // Both listeners invoke the same click(View), so the activity must tell back from share by the
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mFlTool = Utils.findRequiredViewAsType(source, R.id.fl_tool, "field 'mFlTool'", FrameLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", SimpleDraweeView.class);
    target.blurringView = Utils.findRequiredViewAsType(source, R.id.blurring_view, "field 'blurringView'", BlurringView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", UltraViewPager.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    RecommendMoreNewBActivity target = this.target;
    // Reading target into a local and nulling the field up front makes a repeated unbind fail
    // fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBg = null;
    target.mIbBack = null;
    target.mIvShare = null;
    target.mTvTitle = null;
    target.mFlTool = null;
    target.mLoadingView = null;
    target.mViewStatusBar = null;
    target.ivBg = null;
    target.blurringView = null;
    target.viewPager = null;
    target.tvName = null;
    target.tvDesc = null;

    // Detaching the listeners stops each view referencing the activity captured by its anonymous
    // listener.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
