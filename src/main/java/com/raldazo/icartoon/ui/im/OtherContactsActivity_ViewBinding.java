/*
 * Binds the contacts screen's toolbar, tab strip, pager and top container to an
 * OtherContactsActivity by id lookup under a root view, and clears those four fields in unbind.
 * None of these views get listeners, so there is nothing else to detach.
 */
package com.raldazo.icartoon.ui.im;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.tab.TabPagerView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class OtherContactsActivity_ViewBinding implements Unbinder {
    private OtherContactsActivity target;

    /**
     * Searches the window's decor view, so the content view must already be set.
     */
    public OtherContactsActivity_ViewBinding(OtherContactsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is missing or the view is not of the stated type.
     */
    public OtherContactsActivity_ViewBinding(OtherContactsActivity target, View source) {
        this.target = target;

        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
        target.tabPagerView = Utils.findRequiredViewAsType(source, R.id.tab_pager_view, "field 'tabPagerView'", TabPagerView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerFixed.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OtherContactsActivity target = this.target;
        // A second call throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.tabPagerView = null;
        target.viewPager = null;
        target.llTop = null;
    }
}
