/*
 * Looks up the tab widget, pager and toolbar views of CircleUserFollowActivity by id and assigns
 * them to its fields, then clears them in unbind.
 */
package com.raldazo.icartoon.ui.circle;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.tab.TabPagerView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class CircleUserFollowActivity_ViewBinding implements Unbinder {
    private CircleUserFollowActivity target;

    /**
     * Uses the window's decor view as the search root, so setContentView must already have run.
     */
    public CircleUserFollowActivity_ViewBinding(CircleUserFollowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CircleUserFollowActivity_ViewBinding(CircleUserFollowActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view is not of the given type.
        target.tabWidget = Utils.findRequiredViewAsType(source, R.id.tab_widget, "field 'tabWidget'", TabPagerView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerFixed.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
    }

    @Override
    public void unbind() {
        CircleUserFollowActivity target = this.target;
        // A second unbind throws because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabWidget = null;
        target.viewPager = null;
        target.toolBar = null;
    }
}
