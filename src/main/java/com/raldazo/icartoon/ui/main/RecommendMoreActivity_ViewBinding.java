/*
 * Wires a RecommendMoreActivity's views to its fields and sends taps on the back and share buttons
 * to its click method, then undoes that wiring. The constructor looks up each required view by id
 * under a source view and throws if one is missing or has the wrong type. unbind clears the fields
 * and listeners once.
 */
package com.raldazo.icartoon.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

public class RecommendMoreActivity_ViewBinding implements Unbinder {
  private RecommendMoreActivity target;

  /**
   * Kept so unbind can detach the listener from the back button.
   */
  private View ibBackView;

  private View ivShareView;

  public RecommendMoreActivity_ViewBinding(RecommendMoreActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public RecommendMoreActivity_ViewBinding(final RecommendMoreActivity target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerViewEmpty.class);
    target.mToolBg = Utils.findRequiredView(source, R.id.tool_bg, "field 'mToolBg'");
    // Fetched as a plain View first because it is both cast into a field and given a click
    // listener.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'mIbBack' and method 'click'");
    target.mIbBack = Utils.castView(view, R.id.ib_back, "field 'mIbBack'", AppCompatImageView.class);
    ibBackView = view;
    // The debouncing listener drops repeat taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'click'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", AppCompatImageView.class);
    ivShareView = view;
    // Both buttons share one click handler, which must tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mFlTool = Utils.findRequiredViewAsType(source, R.id.fl_tool, "field 'mFlTool'", FrameLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
  }

  @Override
  public void unbind() {
    RecommendMoreActivity target = this.target;
    // A second call throws, so unbind runs at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mToolBg = null;
    target.mIbBack = null;
    target.mIvShare = null;
    target.mTvTitle = null;
    target.mFlTool = null;
    target.mLoadingView = null;
    target.mViewStatusBar = null;

    // Removing the listener drops its reference to the activity.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
