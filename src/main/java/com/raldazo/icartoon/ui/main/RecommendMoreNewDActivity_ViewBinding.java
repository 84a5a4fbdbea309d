/*
 * Looks up the activity's views by id inside a source view, stores them in the activity's fields
 * and sends clicks on the back and share buttons to the activity's click method. The two button
 * views are also kept here so that unbind can detach their listeners after the activity's fields
 * have been nulled. Unbind works only once.
 */
package com.raldazo.icartoon.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

public class RecommendMoreNewDActivity_ViewBinding implements Unbinder {
  private RecommendMoreNewDActivity target;

  /**
   * Kept separately because unbind nulls target.mIbBack before it removes this view's listener.
   */
  private View ibBackView;

  private View ivShareView;

  /**
   * The window's decor view is the search root, so the content view must already be set.
   * findRequiredView throws if an id is missing.
   */
  public RecommendMoreNewDActivity_ViewBinding(RecommendMoreNewDActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecommendMoreNewDActivity_ViewBinding(final RecommendMoreNewDActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'mIbBack' and method 'click'");
    target.mIbBack = Utils.castView(view, R.id.ib_back, "field 'mIbBack'", ImageView.class);
    ibBackView = view;
    // Both buttons call the same target.click, so that method must tell them apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'click'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerViewEmpty.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
    // These two are stored as plain Views, with no cast to a subtype.
    target.ivCloud = Utils.findRequiredView(source, R.id.iv_cloud, "field 'ivCloud'");
    target.toolBg = Utils.findRequiredView(source, R.id.tool_bg, "field 'toolBg'");
  }

  @Override
  public void unbind() {
    RecommendMoreNewDActivity target = this.target;
    // target is nulled on the first call, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbBack = null;
    target.mIvShare = null;
    target.mTvTitle = null;
    target.recycler = null;
    target.mLoadingView = null;
    target.ivCloud = null;
    target.toolBg = null;

    ibBackView.setOnClickListener(null);
    ibBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
