/*
 * Binds AddLikeComicActivity's annotated view fields to views found by id and clears them again on
 * unbind. Each lookup fails if the view is missing or has another type, and the error message
 * names the field. unbind nulls the same five fields and may run only once.
 */
package com.raldazo.icartoon.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.tagview.TagContainerLayout;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

/**
 *添加喜欢的漫画
 */
public class AddLikeComicActivity_ViewBinding implements Unbinder {
  private AddLikeComicActivity target;

  public AddLikeComicActivity_ViewBinding(AddLikeComicActivity target) {
    // Searches the whole window, so the content view must already be set; initView calls
    // setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  public AddLikeComicActivity_ViewBinding(AddLikeComicActivity target, View source) {
    this.target = target;

    target.tvSelectSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_select_sub_title, "field 'tvSelectSubTitle'", TextView.class);
    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", MyToolBar.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
    target.rlBottomButton = Utils.findRequiredViewAsType(source, R.id.rl_bottom_view, "field 'rlBottomButton'", RelativeLayout.class);
    target.tagCloud = Utils.findRequiredViewAsType(source, R.id.tag_cloud, "field 'tagCloud'", TagContainerLayout.class);
  }

  @Override
  public void unbind() {
    AddLikeComicActivity target = this.target;
    // The target is cleared first, so a second unbind call is detected and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views after unbinding.
    target.tvSelectSubTitle = null;
    target.tool_bar = null;
    target.mLoadingView = null;
    target.rlBottomButton = null;
    target.tagCloud = null;
  }
}
