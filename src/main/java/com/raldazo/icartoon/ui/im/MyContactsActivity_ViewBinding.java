/*
 * Implements ButterKnife's Unbinder for MyContactsActivity. It looks up four required views by id
 * under a root view, the window's decor view by default, and assigns them to the activity's
 * fields. unbind clears those fields and can run only once.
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

public class MyContactsActivity_ViewBinding implements Unbinder {
    private MyContactsActivity target;

    public MyContactsActivity_ViewBinding(MyContactsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyContactsActivity_ViewBinding(MyContactsActivity target, View source) {
        this.target = target;

        // Each lookup is required, so a missing view or one of the wrong type fails with an error
        // that names the field.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
        target.tabPagerView = Utils.findRequiredViewAsType(source, R.id.tab_pager_view, "field 'tabPagerView'", TabPagerView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerFixed.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MyContactsActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.tabPagerView = null;
        target.viewPager = null;
        target.llTop = null;
    }
}
