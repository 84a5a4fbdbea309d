/*
 * Binds the toolbar, tab strip and pager fields of NovelCoinsRecordActivity to views found by id,
 * and clears them on unbind. The one-argument constructor searches the activity's window, so it
 * must run after setContentView.
 */
package com.raldazo.novel.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.novel.view.tab.NovelTabPagerView;
import com.raldazo.novel.view.toolbar.NovelMyToolBar;

public class NovelCoinsRecordActivity_ViewBinding implements Unbinder {
    private NovelCoinsRecordActivity target;


    public NovelCoinsRecordActivity_ViewBinding( NovelCoinsRecordActivity target) {
        // The window's decor view is used as the search root, so any view set by setContentView
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public NovelCoinsRecordActivity_ViewBinding( NovelCoinsRecordActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", NovelMyToolBar.class);
        target.tabPagerView = Utils.findRequiredViewAsType(source, R.id.tab_pager, "field 'tabPagerView'", NovelTabPagerView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerFixed.class);
    }

    @Override
    public void unbind() {
        NovelCoinsRecordActivity target = this.target;
        // A second unbind throws, because the first one has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mToolbar = null;
        target.tabPagerView = null;
        target.viewPager = null;
    }
}
