/*
 * Binds views from a RecommendMore10Activity layout into the activity's fields and sends clicks on
 * four image views to the activity's click method, then undoes this on unbind. The constructor
 * finds each view by id under a root view, and Butterknife's Utils throws an exception naming the
 * field if a view is missing or has the wrong type. The four clickable views are also kept here so
 * unbind can detach their listeners. unbind may run only once, because it clears the target before
 * anything else.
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

public class RecommendMore10Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private RecommendMore10Activity target;

  /**
   * Held only so unbind can remove the listener that was attached to this view.
   */
  private View ibBackView;

  private View ivShareView;

  private View ibBack0View;

  private View ivShare0View;

  public RecommendMore10Activity_ViewBinding(RecommendMore10Activity target) {
    // Uses the window's decor view as the root, so the layout must already be set on the activity
    // or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public RecommendMore10Activity_ViewBinding(final RecommendMore10Activity target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerViewEmpty.class);
    target.mToolBg = Utils.findRequiredView(source, R.id.tool_bg, "field 'mToolBg'");
    // Lookup and cast are separate steps so the same view can be stored in the field and also
    // receive a click listener.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'mIbBack' and method 'click'");
    target.mIbBack = Utils.castView(view, R.id.ib_back, "field 'mIbBack'", AppCompatImageView.class);
    ibBackView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables on the main thread,
    // so a fast double tap runs click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four buttons call the same method with the tapped view, so the activity can tell
        // them apart by its id.
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'click'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", AppCompatImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mFlTool = Utils.findRequiredViewAsType(source, R.id.fl_tool, "field 'mFlTool'", FrameLayout.class);
    target.mToolBg0 = Utils.findRequiredView(source, R.id.tool_bg0, "field 'mToolBg0'");
    view = Utils.findRequiredView(source, R.id.ib_back0, "field 'mIbBack0' and method 'click'");
    target.mIbBack0 = Utils.castView(view, R.id.ib_back0, "field 'mIbBack0'", AppCompatImageView.class);
    ibBack0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share0, "field 'mIvShare0' and method 'click'");
    target.mIvShare0 = Utils.castView(view, R.id.iv_share0, "field 'mIvShare0'", AppCompatImageView.class);
    ivShare0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mTvTitle0 = Utils.findRequiredViewAsType(source, R.id.tv_title0, "field 'mTvTitle0'", TextView.class);
    target.mFlTool0 = Utils.findRequiredViewAsType(source, R.id.fl_tool0, "field 'mFlTool0'", FrameLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.toolBar0 = Utils.findRequiredViewAsType(source, R.id.tool_bar0, "field 'toolBar0'", FrameLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    RecommendMore10Activity target = this.target;
    // A second unbind call fails here instead of nulling fields on a target that may be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mToolBg = null;
    target.mIbBack = null;
    target.mIvShare = null;
    target.mTvTitle = null;
    target.mFlTool = null;
    target.mToolBg0 = null;
    target.mIbBack0 = null;
    target.mIvShare0 = null;
    target.mTvTitle0 = null;
    target.mFlTool0 = null;
    target.mLoadingView = null;
    target.mViewStatusBar = null;
    target.toolBar0 = null;
    target.toolBar = null;

    // Each anonymous listener captures the target, so clearing it keeps these views from holding
    // the activity after unbind.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ibBack0View.setOnClickListener(null);
    ibBack0View = null;
    ivShare0View.setOnClickListener(null);
    ivShare0View = null;
  }
}
