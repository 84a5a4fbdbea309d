/*
 * Finds the activity's toolbar, tab strip and pager by id and assigns them to its fields. The
 * one-argument constructor uses the window's decor view as the root. unbind clears the three
 * fields and the target reference, and throws IllegalStateException when called a second time.
 */
package com.raldazo.icartoon.ui.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.tab.TabPagerView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class SupportRankListNewActivity_ViewBinding implements Unbinder {
    private SupportRankListNewActivity target;

    public SupportRankListNewActivity_ViewBinding(SupportRankListNewActivity target) {
        // The ids exist under the decor view only after setContentView, which initView calls
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    public SupportRankListNewActivity_ViewBinding(SupportRankListNewActivity target, View source) {
        this.target = target;

        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", MyToolBar.class);
        target.mTabWidget = Utils.findRequiredViewAsType(source, R.id.tab_widget, "field 'mTabWidget'", TabPagerView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mViewPager'", ViewPagerFixed.class);
    }

    @Override
    public void unbind() {
        SupportRankListNewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolBar = null;
        target.mTabWidget = null;
        target.mViewPager = null;
    }
}
