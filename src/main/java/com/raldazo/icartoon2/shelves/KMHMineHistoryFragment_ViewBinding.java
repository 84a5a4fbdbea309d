/*
 * Binds the tab strip and the pager of KMHMineHistoryFragment to their layout ids, and clears both
 * fields when unbind is called.
 */
package com.raldazo.icartoon2.shelves;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.tab.TogglePagerView;
import com.raldazo.icartoon2.R;

public class KMHMineHistoryFragment_ViewBinding implements Unbinder {
    private KMHMineHistoryFragment target;

    public KMHMineHistoryFragment_ViewBinding(KMHMineHistoryFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout or has a different view type.
        target.tabPager = Utils.findRequiredViewAsType(source, R.id.tab_pager, "field 'tabPager'", TogglePagerView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerFixed.class);
    }

    @Override
    public void unbind() {
        KMHMineHistoryFragment target = this.target;
        // Calling unbind a second time throws, because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabPager = null;
        target.viewPager = null;
    }
}
