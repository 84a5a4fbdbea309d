/*
 * Finds each of the seven annotated child views of a NovelProgressLoadingView by id and assigns it
 * to the matching field, then clears all of them on unbind. The required lookups throw if the
 * inflated layout lacks one of these ids or holds a view of another type there.
 */
package com.raldazo.novel.view.progress;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class NovelProgressLoadingView_ViewBinding implements Unbinder {
  private NovelProgressLoadingView target;

  public NovelProgressLoadingView_ViewBinding(NovelProgressLoadingView target) {
    // The target is also the root searched for the child views.
    this(target, target);
  }

  public NovelProgressLoadingView_ViewBinding(NovelProgressLoadingView target, View source) {
    this.target = target;

    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivProgress'", ImageView.class);
    target.btnTryAgain = Utils.findRequiredViewAsType(source, R.id.btn_try_again, "field 'btnTryAgain'", TextView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.flProgress = Utils.findRequiredViewAsType(source, R.id.fl_progress, "field 'flProgress'", LinearLayout.class);
    target.btnFeedBack = Utils.findRequiredViewAsType(source, R.id.btn_feed_back, "field 'btnFeedBack'", TextView.class);
    target.tvLoadingDes = Utils.findRequiredViewAsType(source, R.id.tv_loading_des, "field 'tvLoadingDes'", TextView.class);
  }

  @Override
  public void unbind() {
    NovelProgressLoadingView target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer holds the view.
    this.target = null;

    target.tvLoading = null;
    target.ivProgress = null;
    target.btnTryAgain = null;
    target.ivLoading = null;
    target.flProgress = null;
    target.btnFeedBack = null;
    target.tvLoadingDes = null;
  }
}
