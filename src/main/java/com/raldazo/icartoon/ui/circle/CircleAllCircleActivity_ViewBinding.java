/*
 * Fills CircleAllCircleActivity's view fields from the activity window. Each of eleven ids is
 * looked up and cast to its field type, and a missing or mistyped view makes the lookup throw
 * IllegalStateException. No click listeners are attached, so unbind only nulls the same eleven
 * fields, and it throws if called a second time.
 */
package com.raldazo.icartoon.ui.circle;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.tab.TabPagerView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class CircleAllCircleActivity_ViewBinding implements Unbinder {
    private CircleAllCircleActivity target;

    /**
     * Uses the window's decor view, so the activity's content view must be set before this
     * constructor runs.
     */
    public CircleAllCircleActivity_ViewBinding(CircleAllCircleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CircleAllCircleActivity_ViewBinding(CircleAllCircleActivity target, View source) {
        this.target = target;

        target.tabWidget = Utils.findRequiredViewAsType(source, R.id.tab_widget, "field 'tabWidget'", TabPagerView.class);
        target.llTabPager = Utils.findRequiredViewAsType(source, R.id.ll_tab_pager, "field 'llTabPager'", LinearLayout.class);
        // The viewPager field is found by the id can_scroll_view, so the layout must give that id
        // a ViewPagerFixed or the cast fails.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.can_scroll_view, "field 'viewPager'", ViewPagerFixed.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
        target.tvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tvSelectNum'", TextView.class);
        target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
        target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
        target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", CoordinatorLayout.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CircleAllCircleActivity target = this.target;
        // target doubles as the bound flag. Once unbind has nulled it, any further call throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabWidget = null;
        target.llTabPager = null;
        target.viewPager = null;
        target.toolBar = null;
        target.mLoadingView = null;
        target.tvSelectNum = null;
        target.canRefreshHeader = null;
        target.appbarLayout = null;
        target.canContentView = null;
        target.refresh = null;
        target.recyclerView = null;
    }
}
