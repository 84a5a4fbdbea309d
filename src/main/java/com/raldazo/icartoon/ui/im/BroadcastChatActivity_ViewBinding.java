/*
 * Looks up the toolbar, root layout, tab strip and pager of BroadcastChatActivity by id and stores
 * them in its fields; unbind clears them again and can be called only once.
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

public class BroadcastChatActivity_ViewBinding implements Unbinder {
    private BroadcastChatActivity target;

    public BroadcastChatActivity_ViewBinding(BroadcastChatActivity target) {
        // For an activity, the window's decor view serves as the root in which all four ids are
        // looked up.
        this(target, target.getWindow().getDecorView());
    }

    public BroadcastChatActivity_ViewBinding(BroadcastChatActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolBar.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootView'", LinearLayout.class);
        target.mTabWidget = Utils.findRequiredViewAsType(source, R.id.tab_widget, "field 'mTabWidget'", TabPagerView.class);
        target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPagerFixed.class);

    }

    @Override
    public void unbind() {
        BroadcastChatActivity target = this.target;
        if (target == null) {
            // A second unbind finds target already null and fails here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.rootView = null;
        target.mTabWidget = null;
        target.vpPager = null;

    }
}
