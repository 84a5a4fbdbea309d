/*
 * Binds each @BindView field of UserBadgeActivity to its view and later clears the fields again.
 * The one-argument constructor passes the window's decor view to the two-argument one, which looks
 * up every id under that root and casts the view to the field's type. ButterKnife's
 * findRequiredViewAsType throws when a view is missing or has the wrong type, so a layout without
 * one of these ids fails at bind time rather than later. unbind first drops the stored target and
 * then nulls every field; a second call throws.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.tab.TabPagerView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class UserBadgeActivity_ViewBinding implements Unbinder {

    /**
     * The activity whose fields are bound; it is set to null in unbind, and that is how a repeated
     * unbind is detected.
     */
    private UserBadgeActivity target;

    public UserBadgeActivity_ViewBinding(UserBadgeActivity target) {
        // Using the decor view as the root lets ids anywhere in the activity's window be found.
        this(target, target.getWindow().getDecorView());
    }

    public UserBadgeActivity_ViewBinding(UserBadgeActivity target, View source) {
        this.target = target;
        // The quoted text names the field in the exception message when the lookup or the cast
        // fails.
        target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'myToolBar'", MyToolBar.class);
        target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.rlBadge1 = Utils.findRequiredViewAsType(source, R.id.rl_badge_1, "field 'rlBadge1'", RelativeLayout.class);
        target.rlBadge2 = Utils.findRequiredViewAsType(source, R.id.rl_badge_2, "field 'rlBadge2'", RelativeLayout.class);
        target.rlBadge3 = Utils.findRequiredViewAsType(source, R.id.rl_badge_3, "field 'rlBadge3'", RelativeLayout.class);
        target.rlBadge4 = Utils.findRequiredViewAsType(source, R.id.rl_badge_4, "field 'rlBadge4'", RelativeLayout.class);
        target.sdvBadge1 = Utils.findRequiredViewAsType(source, R.id.sdv_badge_1, "field 'sdvBadge1'", SimpleDraweeView.class);
        target.sdvBadge2 = Utils.findRequiredViewAsType(source, R.id.sdv_badge_2, "field 'sdvBadge2'", SimpleDraweeView.class);
        target.sdvBadge3 = Utils.findRequiredViewAsType(source, R.id.sdv_badge_3, "field 'sdvBadge3'", SimpleDraweeView.class);
        target.sdvBadge4 = Utils.findRequiredViewAsType(source, R.id.sdv_badge_4, "field 'sdvBadge4'", SimpleDraweeView.class);
        target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
        target.tvBadgeRule = Utils.findRequiredViewAsType(source, R.id.tv_badge_rule, "field 'tvBadgeRule'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
        target.tabPagerView = Utils.findRequiredViewAsType(source, R.id.tab_pager_view, "field 'tabPagerView'", TabPagerView.class);
        // The field viewPager is bound to the id can_scroll_view, so renaming either side means
        // changing this line.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.can_scroll_view, "field 'viewPager'", ViewPagerFixed.class);
        target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", CoordinatorLayout.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        UserBadgeActivity target = this.target;
        // Throws on a second unbind instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields, so even a failure partway through
        // counts as already unbound.
        this.target = null;

        // Nulling every field means the activity no longer holds references to its views after
        // unbinding.
        target.myToolBar = null;
        target.canRefreshHeader = null;
        target.ivAvatar = null;
        target.tvUserName = null;
        target.rlBadge1 = null;
        target.rlBadge2 = null;
        target.rlBadge3 = null;
        target.rlBadge4 = null;
        target.sdvBadge1 = null;
        target.sdvBadge2 = null;
        target.sdvBadge3 = null;
        target.sdvBadge4 = null;
        target.llName = null;
        target.tvBadgeRule = null;
        target.toolbar = null;
        target.collapsingToolbarLayout = null;
        target.appbarLayout = null;
        target.tabPagerView = null;
        target.viewPager = null;
        target.canContentView = null;
        target.refresh = null;
        target.llBottom = null;
    }
}
