/*
 * Binds the rank activity's toolbar, tab strip, tab container, pager and loading view from a root
 * view into the activity's fields, and clears those fields again in unbind. The constructor must
 * run before unbind. Unbind works only once, because a second call finds target already null and
 * throws.
 */
package com.raldazo.icartoon2;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.tab.TabPagerView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class KMHRankNewUpActivity_ViewBinding implements Unbinder {
    private KMHRankNewUpActivity target;

    /**
     * Uses the window's decor view as the search root, so all five ids must be somewhere in the
     * activity's inflated layout. Otherwise ButterKnife's required lookup throws while binding.
     */
    public KMHRankNewUpActivity_ViewBinding(KMHRankNewUpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public KMHRankNewUpActivity_ViewBinding(KMHRankNewUpActivity target, View source) {
        this.target = target;

        target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'myToolBar'", MyToolBar.class);
        target.tabWidget = Utils.findRequiredViewAsType(source, R.id.tab_widget, "field 'tabWidget'", TabPagerView.class);
        target.llTabPager = Utils.findRequiredViewAsType(source, R.id.ll_tab_pager, "field 'llTabPager'", LinearLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerFixed.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
    }

    @Override
    public void unbind() {
        KMHRankNewUpActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only the activity's references to the views are dropped here. The views themselves are
        // left untouched, because no listeners were attached to them.
        target.myToolBar = null;
        target.tabWidget = null;
        target.llTabPager = null;
        target.viewPager = null;
        target.loadingView = null;
    }
}
