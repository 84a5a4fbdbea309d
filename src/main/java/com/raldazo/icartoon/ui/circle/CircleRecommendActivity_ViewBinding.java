/*
 * Finds the activity's five views by id, either in its window or in a given source view, and
 * assigns them to its fields; unbind clears them again.
 */
package com.raldazo.icartoon.ui.circle;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class CircleRecommendActivity_ViewBinding implements Unbinder {
  private CircleRecommendActivity target;

  public CircleRecommendActivity_ViewBinding(CircleRecommendActivity target) {
    // The window's decor view is used as the root so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public CircleRecommendActivity_ViewBinding(CircleRecommendActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
    target.tvCircle = Utils.findRequiredViewAsType(source, R.id.tv_circle, "field 'tvCircle'", TextView.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.llTypeBg = Utils.findRequiredViewAsType(source, R.id.ll_type_bg, "field 'llTypeBg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CircleRecommendActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped first so this binding no longer holds it.
    this.target = null;

    target.toolBar = null;
    target.tvCircle = null;
    target.tvTopic = null;
    target.tvUser = null;
    target.llTypeBg = null;
  }
}
