/*
 * Binds CircleFragment's six view fields from a root view by id, and wires the search view's click
 * to target.click through ButterKnife's debouncing listener. The search view is also kept in its
 * own field so that unbind can remove that listener after clearing the fragment's fields. A second
 * unbind throws because the target is already null.
 */
package com.raldazo.icartoon.ui.circle;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.CircleMenuView;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.tab.TabPagerView;

public class CircleFragment_ViewBinding implements Unbinder {
    private CircleFragment target;

    private View ivSearchView;

    public CircleFragment_ViewBinding(final CircleFragment target, View source) {
        this.target = target;

        target.mTabWidget = Utils.findRequiredViewAsType(source, R.id.tab_widget, "field 'mTabWidget'", TabPagerView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mViewPager'", ViewPagerFixed.class);
        target.mStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mStatusBar'");
        // The error text names both the field and the click method, since this one view serves
        // both.
        target.ivSearch = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'click'");
        ivSearchView = target.ivSearch;
        ivSearchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.click(v);
            }
        });
        target.flToolbar = Utils.findRequiredView(source, R.id.fl_toolbar, "field 'flToolbar'");
        target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", CircleMenuView.class);
    }

    @Override
    public void unbind() {
        CircleFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabWidget = null;
        target.mViewPager = null;
        target.mStatusBar = null;
        target.ivSearch = null;
        target.flToolbar = null;
        target.menu = null;

        // Detaching the listener stops the view from calling into the fragment after unbinding.
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;

    }
}
