/*
 * Binds BuildCircleActivity's image view, add icon, toolbar and five label views from the layout,
 * and sends taps on the image area and confirm button to the activity's onClick(View). The two
 * click targets have no activity fields and are kept here only so unbind() can detach their
 * listeners. unbind() clears the activity's fields and those listeners and may be called once.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class BuildCircleActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); null means the bindings were already released.
   */
  private BuildCircleActivity target;

  private View viewRlImage;

  private View viewTvOk;

  /**
   * Searches the window's decor view, so the activity's content view must already be set.
   */
  public BuildCircleActivity_ViewBinding(BuildCircleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuildCircleActivity_ViewBinding(final BuildCircleActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException with its quoted description if the id is missing or
    // the view is not of the given class.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", SimpleDraweeView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvImage = Utils.findRequiredViewAsType(source, R.id.tv_image, "field 'tvImage'", TextView.class);
    // Clickable only; the activity has no field for this view, so this private reference is the
    // only one kept.
    view = Utils.findRequiredView(source, R.id.rl_image, "method 'onClick'");
    viewRlImage = view;
    // The debouncing listener drops a repeated tap before the previous one is handled, then calls
    // onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    viewTvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * A second call throws because target is cleared on the first.
   */
  @Override
  public void unbind() {
    BuildCircleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.ivAdd = null;
    target.toolBar = null;
    target.tvName = null;
    target.tvQq = null;
    target.tvPhone = null;
    target.tvDesc = null;
    target.tvImage = null;

    // The anonymous listeners captured the activity, so removing them stops these views from
    // keeping it reachable.
    viewRlImage.setOnClickListener(null);
    viewRlImage = null;
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
  }
}
