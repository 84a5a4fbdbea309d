/*
 * Connects each @BindView field of SelectLikeComicActivity to its view, and clears those fields
 * again. The constructor looks up every view by id under a root view and casts it to the field's
 * type. unbind sets all fields back to null and can run only once per binding.
 */
package com.raldazo.icartoon.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.ultraviewpager.UltraViewPager;

public class SelectLikeComicActivity_ViewBinding implements Unbinder {
  private SelectLikeComicActivity target;

  /**
   * With no root given, the window's decor view is searched, so setContentView must already have
   * run.
   */
  public SelectLikeComicActivity_ViewBinding(SelectLikeComicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectLikeComicActivity_ViewBinding(SelectLikeComicActivity target, View source) {
    this.target = target;

    // A required view that is missing or of the wrong type makes ButterKnife throw, with the
    // quoted field name in its message.
    target.tvSelectSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_select_sub_title, "field 'tvSelectSubTitle'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.ivBottom = Utils.findRequiredViewAsType(source, R.id.iv_bottom, "field 'ivBottom'", ImageView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.ultraViewPager = Utils.findRequiredViewAsType(source, R.id.ultra_review, "field 'ultraViewPager'", UltraViewPager.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
  }

  @Override
  public void unbind() {
    SelectLikeComicActivity target = this.target;
    // target is cleared before the fields, so a second unbind call fails here instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectSubTitle = null;
    target.tvBtn = null;
    target.ivTop = null;
    target.ivBottom = null;
    target.llContent = null;
    target.ultraViewPager = null;
    target.mLoadingView = null;
  }
}
