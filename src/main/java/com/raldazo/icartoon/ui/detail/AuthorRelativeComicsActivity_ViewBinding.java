/*
 * Connects the activity's toolbar, tab strip and view pager to its fields by looking each id up in
 * a root view, and clears them again in unbind. unbind works only once: a second call throws
 * IllegalStateException because target is already null.
 */
package com.raldazo.icartoon.ui.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.tab.TogglePagerView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class AuthorRelativeComicsActivity_ViewBinding implements Unbinder {
    private AuthorRelativeComicsActivity target;

    public AuthorRelativeComicsActivity_ViewBinding(AuthorRelativeComicsActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public AuthorRelativeComicsActivity_ViewBinding(AuthorRelativeComicsActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolBar.class);
        target.tabPager = Utils.findRequiredViewAsType(source, R.id.tab_pager, "field 'tabPager'", TogglePagerView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerFixed.class);
    }

    @Override
    public void unbind() {
        AuthorRelativeComicsActivity target = this.target;
        // Clearing target before the fields is what makes a repeat call fail here instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tabPager = null;
        target.viewPager = null;
    }
}
