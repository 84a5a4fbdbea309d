/*
 * Binds the privilege badge screen's views into fields of PrivilegeBadgeActivity by id and clears
 * them again on unbind. The one-argument constructor searches from the activity's window decor
 * view and hands off to the two-argument one, which does the lookups. unbind may be called only
 * once.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.draweetextview.DraweeTextView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class PrivilegeBadgeActivity_ViewBinding implements Unbinder {
  private PrivilegeBadgeActivity target;

  /**
   * Searches the whole window, so it must run after the activity has set its content view, or the
   * required lookups throw.
   */
  public PrivilegeBadgeActivity_ViewBinding(PrivilegeBadgeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivilegeBadgeActivity_ViewBinding(PrivilegeBadgeActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from source or the view is not of the given
    // class. The quoted string names the field in that error.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
    target.sdvBg = Utils.findRequiredViewAsType(source, R.id.sdv_bg, "field 'sdvBg'", SimpleDraweeView.class);
    target.tvDeadline = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'tvDeadline'", TextView.class);
    // These two are bound as plain View, with no type check.
    target.viewOval = Utils.findRequiredView(source, R.id.view_oval, "field 'viewOval'");
    target.viewOvalSmall = Utils.findRequiredView(source, R.id.view_oval_small, "field 'viewOvalSmall'");
    target.sdvBgImg = Utils.findRequiredViewAsType(source, R.id.sdv_bg_img, "field 'sdvBgImg'", SimpleDraweeView.class);
    target.sdvWhite = Utils.findRequiredViewAsType(source, R.id.sdv_white, "field 'sdvWhite'", SimpleDraweeView.class);
    target.tvBadgeName = Utils.findRequiredViewAsType(source, R.id.tv_badge_name, "field 'tvBadgeName'", TextView.class);
    target.tvBadgeDesc = Utils.findRequiredViewAsType(source, R.id.tv_badge_desc, "field 'tvBadgeDesc'", DraweeTextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
  }

  @Override
  public void unbind() {
    PrivilegeBadgeActivity target = this.target;
    // A second unbind throws rather than quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.sdvBg = null;
    target.tvDeadline = null;
    target.viewOval = null;
    target.viewOvalSmall = null;
    target.sdvBgImg = null;
    target.sdvWhite = null;
    target.tvBadgeName = null;
    target.tvBadgeDesc = null;
    target.ivShare = null;
    target.loadingView = null;
  }
}
